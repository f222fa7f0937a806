/*
 * A local HttpServer serves a fixed 100000-byte pattern at /photo.jpg and records the Range header
 * of each request. When the header gives an offset, the server sends the bytes from that offset
 * with status 206. The tests get Downloaders from DownloaderFactory, which is initialised again
 * before each test. Each test waits on a Result listener, whose latch is released by the first
 * cancel, failure or success callback, then checks the written file, the report and the progress.
 * The server is stopped after every test.
 */
package com.syteria.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syteria.download.strategy.DownloadProcessStrategy;

import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Originals are fetched over HTTP (here from 127.0.0.1), resumed with a Range request, and refused content fails. */
public class DownloaderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;

	/**
	 * Filled in startServer with i % 251, so the values repeat every 251 bytes and a chunk written
	 * at the wrong offset differs from the expected bytes.
	 */
	private final byte[] photo = new byte[100000];

	/**
	 * Synchronized because the server's handler thread adds to it while the test thread reads it;
	 * a request with no Range header is stored as the string "null".
	 */
	private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());

	private String base;

	@Before
	public void startServer() throws IOException
	{
		for (int i = 0; i < photo.length; i++)
			photo[i] = (byte) (i % 251);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.jpg", new HttpHandler()
		{
			@Override
			public void handle(HttpExchange ex) throws IOException
			{
				String range = ex.getRequestHeaders().getFirst("Range");
				ranges.add(String.valueOf(range));
				// Strips every non-digit from the header, so "bytes=30000-" gives offset 30000 and
				// no header gives 0.
				int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D+", ""));
				ex.getResponseHeaders().add("Content-Type", "image/jpeg");
				// Status 206 only for a nonzero offset; the length is the remaining bytes, e.g.
				// 100000 − 30000 = 70000 for the resume request.
				ex.sendResponseHeaders(from > 0 ? 206 : 200, photo.length - from);
				OutputStream out = ex.getResponseBody();
				out.write(photo, from, photo.length - from);
				out.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		DownloaderFactory.init(null, null);
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	private static class Result implements DownloadListener
	{
		/**
		 * Counted down once by cancel, failure or success, so await returns after the first of
		 * these; progress callbacks never release it.
		 */
		final CountDownLatch done = new CountDownLatch(1);

		volatile DownloadResult result;

		volatile boolean succeed;

		volatile float lastProgress;

		@Override
		public void onDownloadCanceled(String url)
		{
			done.countDown();
		}

		@Override
		public void onDownloadFailed(String url, DownloadResult r)
		{
			result = r;
			done.countDown();
		}

		@Override
		public void onDownloadSucceed(String url, DownloadResult r)
		{
			result = r;
			succeed = true;
			done.countDown();
		}

		@Override
		public void onDownloadProgress(String url, long max, float progress)
		{
			lastProgress = progress;
		}

		Result await() throws InterruptedException
		{
			// Fails the test if no end callback arrives within 20 seconds, instead of hanging.
			assertTrue(done.await(20, TimeUnit.SECONDS));
			return this;
		}
	}

	@Test
	public void fetchesAndResumes() throws Exception
	{
		Downloader downloader = DownloaderFactory.createDownloader("test-fetch");
		File target = new File(tmp.getRoot(), "PhotoDownload/a.jpg");
		Result r = new Result();
		assertTrue(downloader.download(base + "/photo.jpg", target.getPath(), false, r));
		r.await();
		assertTrue(r.succeed);
		assertArrayEquals(photo, Files.readAllBytes(target.toPath()));
		assertEquals(200, r.result.getReport().httpStatus);
		assertEquals(photo.length, r.result.getReport().fileSize);
		assertEquals("image/jpeg", r.result.getContent().type);
		assertEquals(1f, r.lastProgress, 0.001f);
		// The download writes into a .tmp file next to the target, and that file must be gone once
		// the download succeeds.
		assertFalse(new File(target.getPath() + ".tmp").exists());

		// a partial file of an earlier try is continued from where it stopped
		downloader.enableResumeDownload();
		File resumed = new File(tmp.getRoot(), "b.jpg");
		// A 30000-byte head of the pattern written to b.jpg.tmp acts as the earlier attempt, so
		// the request must ask for bytes=30000-.
		FileOutputStream part = new FileOutputStream(resumed.getPath() + ".tmp");
		part.write(photo, 0, 30000);
		part.close();
		Result r2 = new Result();
		downloader.download(base + "/photo.jpg", resumed.getPath(), false, r2);
		r2.await();
		assertTrue(r2.succeed);
		// The last recorded header belongs to the resume request; the first download sent none,
		// which is stored as "null".
		assertEquals("bytes=30000-", ranges.get(ranges.size() - 1));
		assertEquals(206, r2.result.getReport().httpStatus);
		assertArrayEquals(photo, Files.readAllBytes(resumed.toPath()));
	}

	@Test
	public void refusedContentAndMissingFilesFail() throws Exception
	{
		Downloader downloader = DownloaderFactory.createDownloader("test-fail");
		downloader.setProcessStrategy(new DownloadProcessStrategy()
		{
			@Override
			public void prepareRequest(String url, HttpRequest request)
			{
			}

			@Override
			public boolean handleContentType(DownloadResult result, HttpResponse response)
			{
				// Returns true only for a type that is not image/; the server always sends
				// image/jpeg, so this returns false, and the download must then fail without
				// creating the target.
				return !result.getContent().type.startsWith("image/");
			}

			@Override
			public Object getDownloadPool(String url)
			{
				return null;
			}
		});
		File target = new File(tmp.getRoot(), "c.jpg");
		Result refused = new Result();
		downloader.download(base + "/photo.jpg", target.getPath(), true, refused);
		refused.await();
		assertFalse(refused.succeed);
		assertFalse(target.exists());

		Result missing = new Result();
		// No context is registered for /none.jpg, so HttpServer answers 404, and the failure
		// report must carry that status.
		downloader.download(base + "/none.jpg", target.getPath(), true, missing);
		missing.await();
		assertFalse(missing.succeed);
		assertEquals(404, missing.result.getReport().httpStatus);
	}
}
