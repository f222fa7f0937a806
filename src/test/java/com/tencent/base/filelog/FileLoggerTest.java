/*
 * Checks that FileLogger, given a level mask, writes only the matching records into the file
 * LogConfig names for now, each with its level letter, thread name, tag and any exception text.
 * The writing finishes in the background, so the test requests a flush and then polls the file.
 */
package com.tencent.base.filelog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** The app's log file: records of the kept levels reach today's file through the buffers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileLoggerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keptLevelsAreWrittenToTodaysFile() throws Exception
	{
		// Every path the logger writes lies under the temporary folder, which the rule deletes
		// after the test.
		LogConfig config = new LogConfig(tmp.getRoot(), 24, 256 * 1024, 4096, "test.tracer", 60000L, 1, ".log", 7L * 24 * 3600 * 1000);
		// info (4) and error (16) only
		FileLogger logger = new FileLogger(4 | 16, true, SelectionListener.DEFAULT, config);
		logger.record(4, "main", System.currentTimeMillis(), "Album", "scan finished", null);
		logger.record(2, "main", System.currentTimeMillis(), "Album", "debug noise", null);
		logger.record(16, "main", System.currentTimeMillis(), "Album", "broken", new IllegalStateException("bad file"));
		// The flush only asks for the write; the loop below polls up to 100 times at 50 ms, 5
		// seconds in all, until the last record's exception text shows up.
		logger.requestFlush();

		File file = config.currentFile();
		String text = "";
		for (int i = 0; i < 100 && !text.contains("bad file"); i++)
		{
			Thread.sleep(50);
			text = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
		}
		// Closed before the assertions, so the logger is shut down even when one of them fails.
		logger.close();
		assertTrue(text, text.contains("I/[main] Album: scan finished"));
		assertTrue(text.contains("E/[main] Album: broken"));
		assertTrue(text.contains("java.lang.IllegalStateException: bad file"));
		// Level 2 falls outside the mask 4 | 16 = 20, so its record never reaches the file.
		assertFalse(text.contains("debug noise"));
	}
}
