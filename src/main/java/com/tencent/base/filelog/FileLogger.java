/*
 * Writes log entries to daily files on its own handler thread, using two buffers. log posts a
 * WriteTask that formats the entry and appends it to the active buffer. A flush swaps the buffers,
 * writes the now inactive one to the current file under a file lock, then clears it. Flushes run
 * every flush interval, and sooner when the active buffer reaches the configured size or a caller
 * asks for one.
 */
package com.tencent.base.filelog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.base.data.LogBuffer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileLogger extends AbstractLogger implements Handler.Callback
{
	private static final int MSG_FLUSH_LOG = 0x400;

	/**
	 * Buffers A and B never change; activeBuffer and inactiveBuffer each point at one of them and
	 * are swapped under this logger's monitor.
	 */
	private volatile LogBuffer bufferA;

	private volatile LogBuffer bufferB;

	private volatile LogBuffer activeBuffer;

	private volatile LogBuffer inactiveBuffer;

	/**
	 * Scratch array sized to the buffer size; each flush reuses it to copy buffered text to the
	 * writer.
	 */
	private char[] charBuffer;

	private OutputStreamWriter outputWriter;

	private Handler handler;

	private HandlerThread handlerThread;

	private File currentFile;

	private LogConfig config;

	/**
	 * Keeps doFlush from running again while a flush on the logger thread is still in progress.
	 */
	private volatile boolean flushing = false;
	
	public void requestFlush()
	{
		// Removing the pending flush, including the scheduled periodic one, leaves one flush
		// message queued; handleMessage schedules the next periodic flush after this one runs.
		if (handler.hasMessages(MSG_FLUSH_LOG))
			handler.removeMessages(MSG_FLUSH_LOG);
		handler.sendEmptyMessage(MSG_FLUSH_LOG);
	}
	
	/**
	 * requestFlush, returning once the logger thread has written what was logged before the call
	 * (or after timeoutMs), so that the file can be read.
	 */
	public void flushAndWait(long timeoutMs)
	{
		final CountDownLatch flushed = new CountDownLatch(1);
		requestFlush();
		// Posted right after the flush message, so the latch opens only after the queue has run
		// the flush. On timeout or interruption the method returns anyway.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				flushed.countDown();
			}
		});
		try
		{
			flushed.await(timeoutMs, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException e)
		{
		}
	}
	
	public FileLogger(LogConfig config)
	{
		// 63：记录全部日志级别
		this(63, true, SelectionListener.DEFAULT, config);
	}
	
	public FileLogger(int level, boolean enabled, SelectionListener selectionListener, LogConfig config)
	{
		super(level, enabled, selectionListener);
		setConfig(config);
		bufferA = new LogBuffer();
		bufferB = new LogBuffer();
		activeBuffer = bufferA;
		inactiveBuffer = bufferB;
		// The char buffer's size is fixed here; later changes to the config's buffer size do not
		// resize it.
		charBuffer = new char[config.getBufferSize()];
		// Opens the first file on the constructing thread; later reopens happen on the logger
		// thread inside doFlush.
		openWriter();
		handlerThread = new HandlerThread(config.getThreadName(), config.getThreadPriority());
		if (handlerThread != null)
		{
			handlerThread.start();
		}
		if (handlerThread.isAlive())
		{
			handler = new Handler(handlerThread.getLooper(), this);
		}
		scheduleFlush();
		
		// 延迟清理过期的日志目录
		handler.postDelayed(new CleanTask(this), 15000);
	}

	public void close()
	{
		// Runs on the logger thread after the entries already posted, so they are written first.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				doFlush();
				closeWriter();
				// After quit the looper processes no more posted work, so entries logged
				// afterwards are not written.
				handlerThread.quit();
			}
		});
	}

	@Override
	protected void log(int level, String threadName, long time, String tag, String log, Throwable e)
	{
		// Without a handler the entry is formatted and buffered on the caller's thread.
		if (handler != null)
			handler.post(new WriteTask(this, level, threadName, time, tag, log, e));
		else
			write(getFormatter().format(level, threadName, time, tag, log, e));
	}

	protected void write(String msg)
	{
		activeBuffer.append(msg);
		// Reaching the size only requests a flush; the entry stays in the active buffer until the
		// logger thread swaps it out.
		if (activeBuffer.size() >= getConfig().getBufferSize())
		{
			requestFlush();
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case MSG_FLUSH_LOG:
			doFlush();
			scheduleFlush();
			break;
		}
		return true;
	}

	private void scheduleFlush()
	{
		handler.sendEmptyMessageDelayed(MSG_FLUSH_LOG, getConfig().getFlushIntervalMs());
	}

	private void doFlush()
	{
		// Only the logger thread flushes, so the writer and file are used from that thread alone;
		// a call from any other thread returns with nothing written.
		if (Thread.currentThread() != handlerThread || flushing == true)
			return;
		flushing = true;
		// After the swap, new entries go to the other buffer while this one is written.
		swapBuffers();
		Writer w = null;
		FileLock lock = null;
		try
		{
			// Reopens the writer when the config now picks a different file, for example after the
			// date changes or after the current file grows past its maximum length.
			w = openWriter();
			if (w != null)
			{
				if (lockChannel != null)
				{
					// lock() blocks until an exclusive lock on the file is held, so the write does
					// not overlap other lock holders on the same file.
					lock = lockChannel.lock();
				}
				inactiveBuffer.flushTo(w, charBuffer);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (lock != null)
			{
				try
				{
					lock.release();
				}
				catch (Exception ex)
				{
				}
			}
			
			// Cleared whether or not the write succeeded, so the buffer is empty before it becomes
			// active again.
			inactiveBuffer.clear();
		}
		flushing = false;
	}
	
	FileChannel lockChannel;

	private Writer openWriter()
	{
		File targetFile = getConfig().currentFile();
		boolean needReopen = false;
		if (currentFile != null)
		{
			if (!currentFile.exists() || !currentFile.canWrite())
				needReopen = true;
		}
		// Example: if the config returns 2.log while 1.log is open, the old writer is closed and
		// 2.log is opened for appending.
		if (needReopen || (targetFile != null && !targetFile.equals(currentFile)))
		{
			currentFile = targetFile;
			closeWriter();
			try
			{
				FileOutputStream outStream = new FileOutputStream(currentFile, true);
				lockChannel = outStream.getChannel();
				outputWriter = new OutputStreamWriter(outStream);
			}
			catch (IOException e)
			{
				// currentFile already points at the new file, so a later call retries only if that
				// file is missing or unwritable, or if the target changes again.
				return null;
			}
		}
		return outputWriter;
	}

	private void closeWriter()
	{
		try
		{
			if (outputWriter != null)
			{
				// Cleared first so doFlush does not lock a channel whose stream is being closed.
				lockChannel = null;
				outputWriter.flush();
				outputWriter.close();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void swapBuffers()
	{
		synchronized (this)
		{
			if (activeBuffer == bufferA)
			{
				activeBuffer = bufferB;
				inactiveBuffer = bufferA;
			}
			else
			{
				activeBuffer = bufferA;
				inactiveBuffer = bufferB;
			}
		}
	}

    public LogConfig getConfig() {
        return config;
    }

    public void setConfig(LogConfig config) {
        this.config = config;
    }
	
}
