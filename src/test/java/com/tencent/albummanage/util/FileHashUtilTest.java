package com.tencent.albummanage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

/** The MD5 that marks a photo as backed up must be the plain lower-case MD5 of the file. */
public class FileHashUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void md5OfFileContent() throws Exception
	{
		File f = tmp.newFile("a.jpg");
		FileOutputStream out = new FileOutputStream(f);
		out.write("abc".getBytes("US-ASCII"));
		out.close();
		assertEquals("900150983cd24fb0d6963f7d28e17f72", FileHashUtil.computeMd5(f));

		// larger than one read buffer
		File big = tmp.newFile("big.bin");
		out = new FileOutputStream(big);
		out.write(new byte[200 * 1024]);
		out.close();
		assertEquals(32, FileHashUtil.computeMd5(big).length());
	}

	@Test
	public void missingFileHasNoMd5()
	{
		assertNull(FileHashUtil.computeMd5(new File(tmp.getRoot(), "gone.jpg")));
		assertNull(FileHashUtil.computeMd5(tmp.getRoot()));
	}
}
