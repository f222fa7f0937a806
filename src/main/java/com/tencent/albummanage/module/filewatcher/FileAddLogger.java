/*
 * Receives full paths from FileWatcher and writes each one to the debug log under the
 * FileWatchService tag.
 */
package com.tencent.albummanage.module.filewatcher;

import com.tencent.albummanage.util.Logger;

class FileAddLogger implements FileChangeListener {
    final FileWatchService service;

    FileAddLogger(FileWatchService service) {
        this.service = service;
    }

    @Override
    public void onFileChanged(String path) {
        Logger.debug("FileWatchService", "file add: " + path);
    }
}
