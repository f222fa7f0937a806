/*
 * Each download call registers a Task under its URL in tasks and runs it on the strategy's pool or
 * the shared executor. Task.run calls fetch, then unregisters itself and tells the listener of
 * success or failure. stop marks a task cancelled, unregisters it and disconnects its connection,
 * so run later stays silent. The optional strategy can add request headers, refuse the content
 * once the headers arrive, and choose the pool.
 */
package com.syteria.download;

import com.syteria.download.strategy.DownloadProcessStrategy;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpRequest;
import org.apache.http.message.BasicHttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件下载器：按 URL 下载到本地路径，先写到 path + ".tmp"，完成后改名。开启断点续传后，已有的部分
 * 文件用 Range 请求接着下载。
 */
public class Downloader
{
	/**
	 * Static, so ids are unique across all Downloaders; the first run gets 1.
	 */
	private static final AtomicInteger ids = new AtomicInteger();

	private final String name;

	private final Executor executor;

	private final DownloaderLog log;

	/**
	 * One entry per URL that is queued or running; callers and worker threads touch it from
	 * different threads.
	 */
	private final Map<String, Task> tasks = new ConcurrentHashMap<String, Task>();

	private volatile DownloadProcessStrategy strategy;

	private volatile boolean resume;

	Downloader(String name, Executor executor, DownloaderLog log)
	{
		this.name = name;
		this.executor = executor;
		this.log = log;
	}

	public void setProcessStrategy(DownloadProcessStrategy strategy)
	{
		this.strategy = strategy;
	}

	/** Keeps partial files and continues them on the next download of the same URL. */
	public void enableResumeDownload()
	{
		resume = true;
	}

	/**
	 * Starts fetching url into path unless it is already being fetched.
	 *
	 * @param overwrite true to drop a partial file of an earlier try and start from byte 0
	 * @return false when the URL is already being downloaded
	 */
	public boolean download(String url, String path, boolean overwrite, DownloadListener listener)
	{
		Task task = new Task(url, path, overwrite, listener);
		// Duplicates are judged by URL alone: the same URL with another path or listener is
		// refused.
		if (tasks.containsKey(url))
			return false;
		tasks.put(url, task);
		DownloadProcessStrategy s = strategy;
		// Anything the strategy returns that is not an Executor, null included, falls back to the
		// shared executor.
		Object pool = s == null ? null : s.getDownloadPool(url);
		(pool instanceof Executor ? (Executor) pool : executor).execute(task);
		return true;
	}

	/** Stops the download of url, if listener is null or its own, and tells its listener. The partial file is kept. */
	public void cancel(String url, String path, DownloadListener listener)
	{
		Task task = tasks.get(url);
		if (task != null && (listener == null || listener == task.listener))
			stop(task, true);
	}

	/** Stops every download and tells their listeners. */
	public void cancel()
	{
		for (Task task : tasks.values())
			stop(task, true);
	}

	/** Stops the download of url; its listener hears of it only when notify is true. */
	public void abort(String url, DownloadListener listener, boolean notify)
	{
		Task task = tasks.get(url);
		if (task != null && (listener == null || listener == task.listener))
			stop(task, notify);
	}

	private void stop(Task task, boolean notify)
	{
		// Set first so run skips its callbacks and fetch leaves its read loop at the next chunk.
		task.cancelled = true;
		// Removes the entry only if it still maps to this very task.
		tasks.remove(task.url, task);
		HttpURLConnection conn = task.connection;
		// Disconnecting can make a blocked connect or read on the worker thread throw, ending the
		// task early.
		if (conn != null)
			conn.disconnect();
		if (notify && task.listener != null)
			task.listener.onDownloadCanceled(task.url);
	}

	private void logInfo(String msg)
	{
		if (log != null)
			log.i(name, msg);
	}

	private class Task implements Runnable
	{
		final String url;

		final String path;

		final boolean overwrite;

		final DownloadListener listener;

		volatile boolean cancelled;

		volatile HttpURLConnection connection;

		Task(String url, String path, boolean overwrite, DownloadListener listener)
		{
			this.url = url;
			this.path = path;
			this.overwrite = overwrite;
			this.listener = listener;
		}

		@Override
		public void run()
		{
			DownloadResult result = new DownloadResult(url, path, ids.incrementAndGet());
			result.getReport().startTime = System.currentTimeMillis();
			try
			{
				fetch(result);
			}
			catch (IOException e)
			{
				result.getStatus().failReason = e.toString();
				// Errors after a cancel come from the disconnect and are expected, so they are not
				// logged.
				if (log != null && !cancelled)
					log.e(name, "download " + url + " failed", e);
			}
			finally
			{
				HttpURLConnection conn = connection;
				if (conn != null)
					conn.disconnect();
			}
			result.getReport().endTime = System.currentTimeMillis();
			// A stopped task reports nothing here; stop already told the listener when asked to.
			if (cancelled)
				return;
			tasks.remove(url, this);
			if (listener == null)
				return;
			if (result.getStatus().isSucceed())
				listener.onDownloadSucceed(url, result);
			else
				listener.onDownloadFailed(url, result);
		}

		private void fetch(DownloadResult result) throws IOException
		{
			File target = new File(path);
			File part = new File(path + ".tmp");
			if (target.getParentFile() != null)
				target.getParentFile().mkdirs();
			// The partial file survives only with resume on and overwrite off; e.g. 1000 bytes
			// left there give the header Range: bytes=1000-.
			if (overwrite || !resume)
				part.delete();
			long have = part.length();

			URL u = new URL(url);
			DownloadResult.Report report = result.getReport();
			// A host that does not resolve throws here and fails the download before any
			// connection is made.
			report.remoteAddress = InetAddress.getByName(u.getHost()).getHostAddress();
			report.dns = u.getHost();
			report.strategyInfo = resume ? "resume" : "direct";

			// The request only gathers headers for the strategy; they are copied onto the
			// connection below.
			BasicHttpRequest request = new BasicHttpRequest("GET", url);
			if (have > 0)
				request.setHeader("Range", "bytes=" + have + "-");
			DownloadProcessStrategy s = strategy;
			if (s != null)
				s.prepareRequest(url, request);

			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			// Published before the cancelled check: a stop after this line can disconnect it, a
			// stop before it is caught by the check.
			connection = conn;
			if (cancelled)
				return;
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			for (Header h : request.getAllHeaders())
				conn.setRequestProperty(h.getName(), h.getValue());
			int status = conn.getResponseCode();
			report.httpStatus = status;
			if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL)
			{
				result.getStatus().failReason = "http " + status;
				return;
			}
			// A 200 answer to a Range request carries the whole file, so the part file is
			// rewritten from byte 0 instead of appended.
			boolean append = status == HttpURLConnection.HTTP_PARTIAL && have > 0;
			if (!append)
				have = 0;
			long length = conn.getContentLengthLong();
			result.getContent().type = conn.getContentType();
			// Whole-file size is bytes on disk plus the body; e.g. have 1000 and a 206 body of
			// 4000 give 5000, an unknown length gives -1.
			result.getContent().length = length < 0 ? -1 : have + length;
			if (s != null && !s.handleContentType(result, toResponse(conn, status)))
			{
				result.getStatus().failReason = "content type refused: " + result.getContent().type;
				return;
			}

			long total = result.getContent().length;
			long done = have;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part, append);
			try
			{
				byte[] buf = new byte[8192];
				int n;
				float lastReported = -1;
				while (!cancelled && (n = in.read(buf)) > 0)
				{
					out.write(buf, 0, n);
					done += n;
					// Reports each rise of at least 0.01; lastReported starts at -1 so the first
					// chunk reports. With an unknown length progress stays 0 and is reported only
					// once.
					float progress = total > 0 ? (float) done / total : 0;
					if (listener != null && progress - lastReported >= 0.01f)
					{
						lastReported = progress;
						listener.onDownloadProgress(url, total, progress);
					}
				}
			}
			finally
			{
				out.close();
				in.close();
			}
			if (cancelled)
				return;
			// Checked only when the length is known; a short body fails and leaves the part file
			// in place.
			if (total > 0 && done != total)
			{
				result.getStatus().failReason = "incomplete " + done + "/" + total;
				return;
			}
			target.delete();
			if (!part.renameTo(target))
				throw new IOException("cannot move " + part + " to " + target);
			report.fileSize = target.length();
			result.getStatus().setSucceed(true);
			logInfo("downloaded " + url + " (" + report.fileSize + " bytes)");
		}
	}

	/**
	 * Rebuilds the status line and headers as an HttpClient response for the strategy, always
	 * labelled HTTP/1.1; the null-keyed entry is skipped.
	 */
	private static BasicHttpResponse toResponse(HttpURLConnection conn, int status) throws IOException
	{
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, conn.getResponseMessage());
		for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet())
		{
			if (e.getKey() == null)
				continue;
			for (String v : e.getValue())
				response.addHeader(e.getKey(), v);
		}
		return response;
	}
}
