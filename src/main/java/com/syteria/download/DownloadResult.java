package com.syteria.download;

/**
 * The outcome of one download: status, what was received and the figures for the report.
 */
public class DownloadResult
{
	public static class Status
	{
		private boolean succeed;

		/** Why it failed, or null. */
		public String failReason;

		public boolean isSucceed()
		{
			return succeed;
		}

		void setSucceed(boolean succeed)
		{
			this.succeed = succeed;
		}
	}

	public static class Content
	{
		/** The Content-Type header, or null. */
		public String type;

		/** Bytes of the whole file. */
		public long length;
	}

	public static class Report
	{
		public int id;

		public String url;

		public String clientip;

		public String dns;

		public String remoteAddress;

		public String strategyInfo;

		public int httpStatus;

		public long fileSize;

		public long startTime;

		public long endTime;
	}

	private final Status status = new Status();

	private final Content content = new Content();

	private final Report report = new Report();

	private final String path;

	DownloadResult(String url, String path, int id)
	{
		this.path = path;
		report.url = url;
		report.id = id;
	}

	public Status getStatus()
	{
		return status;
	}

	public Content getContent()
	{
		return content;
	}

	public Report getReport()
	{
		return report;
	}

	/** The local file. */
	public String getPath()
	{
		return path;
	}

	@Override
	public String toString()
	{
		return "DownloadResult{" + report.url + " -> " + path + ", succeed=" + status.succeed + ", http=" + report.httpStatus
				+ (status.failReason == null ? "" : ", " + status.failReason) + "}";
	}
}
