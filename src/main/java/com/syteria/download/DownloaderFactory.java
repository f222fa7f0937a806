package com.syteria.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Creates the named Downloaders, which share one thread pool.
 */
public final class DownloaderFactory
{
	private static Executor executor;

	private static DownloaderLog log;

	private static final Map<String, Downloader> downloaders = new HashMap<String, Downloader>();

	private DownloaderFactory()
	{
	}

	/**
	 * @param pool the pool to download in, or null for one of three threads
	 */
	public static synchronized void init(Context context, Executor pool)
	{
		if (pool != null)
		{
			executor = pool;
		}
		else if (executor == null)
		{
			ThreadPoolExecutor tpe = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
			tpe.allowCoreThreadTimeOut(true);
			executor = tpe;
		}
	}

	public static synchronized void setLog(DownloaderLog downloaderLog)
	{
		log = downloaderLog;
	}

	/** The downloader of that name, made on first use; init must have been called. */
	public static synchronized Downloader createDownloader(String name)
	{
		if (executor == null)
			throw new IllegalStateException("DownloaderFactory.init not called");
		Downloader d = downloaders.get(name);
		if (d == null)
		{
			d = new Downloader(name, executor, log);
			downloaders.put(name, d);
		}
		return d;
	}
}
