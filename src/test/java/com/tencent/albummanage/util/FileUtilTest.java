/*
 * Runs under Robolectric with a temporary folder. touch() makes most of the test files, each three
 * bytes long, creating parent folders as needed. The tests cover album-name rules and writing a
 * mark file into a folder not yet made. They also cover the map of file facts and a move that will
 * not replace a file already there.
 */
package com.tencent.albummanage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;

/** Album names, the mark files, file facts for the scan, and moving a photo between albums. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void albumNames()
	{
		// Non-ASCII letters and spaces are accepted; a slash, a question mark, a leading dot or
		// only blanks are not.
		assertTrue(FileUtil.isValidFileName("旅行 2014"));
		assertFalse(FileUtil.isValidFileName("a/b"));
		assertFalse(FileUtil.isValidFileName("what?"));
		assertFalse(FileUtil.isValidFileName(".hidden"));
		assertFalse(FileUtil.isValidFileName("   "));
		// Upper-case .JPG still counts as an image; a video does not.
		assertTrue(FileUtil.isImageFile(touch("x/IMG.JPG")));
		assertFalse(FileUtil.isImageFile(touch("x/clip.mp4")));
	}

	@Test
	public void markFileAndFileInfo() throws Exception
	{
		// The backup folder is not created first, so writeStringToFile has to make it.
		String dir = tmp.getRoot() + "/backup/";
		assertTrue(FileUtil.writeStringToFile("/a.jpg\n/b.jpg", dir, ".favorite.txt"));
		assertEquals("/a.jpg\n/b.jpg", new String(Files.readAllBytes(new File(dir, ".favorite.txt").toPath()), "UTF-8"));

		File photo = touch("DCIM/p.jpg");
		HashMap<String, Object> info = FileUtil.getFileInfo(photo.getPath(), false);
		// Size is 3 because touch() writes three bytes.
		assertEquals(Long.valueOf(3), info.get("size"));
		assertEquals(photo.getParent(), info.get("dir"));
		assertEquals(Long.valueOf(photo.lastModified()), info.get("lastModified"));
		// The three bytes are not a readable image, so width comes back as 0.
		assertEquals(Integer.valueOf(0), info.get("width"));
		// A missing file gives null rather than an empty map.
		assertNull(FileUtil.getFileInfo(tmp.getRoot() + "/none.jpg", true));
	}

	@Test
	public void moveKeepsTheNameAndNeverOverwrites()
	{
		File photo = touch("a/p.jpg");
		File album = new File(tmp.getRoot(), "album");
		assertTrue(FileUtil.moveFileToDir(photo.getPath(), album.getPath()));
		assertFalse(photo.exists());
		assertTrue(new File(album, "p.jpg").exists());

		File other = touch("b/p.jpg");
		// A second p.jpg would land on the first one, so the move fails and leaves the source
		// where it was.
		assertFalse(FileUtil.moveFileToDir(other.getPath(), album.getPath()));
		assertTrue(other.exists());
	}

	/**
	 * Any I/O failure becomes an AssertionError, so the test stops at once instead of checking a
	 * file that was never written.
	 */
	private File touch(String name)
	{
		try
		{
			File f = new File(tmp.getRoot(), name);
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			out.write(new byte[] { 1, 2, 3 });
			out.close();
			return f;
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
	}
}
