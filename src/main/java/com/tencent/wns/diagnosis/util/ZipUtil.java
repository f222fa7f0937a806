/*
 * Writes every named path that is an existing regular file into a new zip archive at target. Null
 * names, missing paths and directories are skipped. Each entry is named only by the file's base
 * name, so two files with the same name in different directories would clash; ZipOutputStream
 * rejects a duplicate entry name with a ZipException.
 */
package com.tencent.wns.diagnosis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Puts files into one zip archive; missing files are left out.
 */
public class ZipUtil {
    public static void zip(String[] files, String target) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
        try {
            byte[] buf = new byte[8192];
            for (String name : files) {
                File file = name == null ? null : new File(name);
                if (file == null || !file.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    // The file is copied in 8 KiB chunks until read reports end of stream.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            // Closing writes the archive's central directory; the target file is created even when
            // no input file was added.
            out.close();
        }
    }
}
