/*
 * Filter handed to each FileWatcher that accepts a file only when FileUtil.isImageFile does, so
 * changes to non-image files never reach the listener.
 */
package com.tencent.albummanage.module.filewatcher;

import com.tencent.albummanage.util.FileUtil;

import java.io.File;
import java.io.FileFilter;

class MediaFileFilter implements FileFilter {
    final FileWatchService service;

    MediaFileFilter(FileWatchService service) {
        this.service = service;
    }

    @Override
    public boolean accept(File file) {
        return FileUtil.isImageFile(file);
    }
}
