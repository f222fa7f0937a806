/*
 * FileObserver for one directory that turns raw change events into listener calls with a full
 * path. Each event's file is first checked against the FileFilter, and files it rejects are
 * dropped. Moves out and deletions go to handleDeleted, moves in and creations go to
 * handleCreated, and every other event type is ignored. Both handlers prefix dirPath to the name
 * and call the same listener method.
 */
package com.tencent.albummanage.module.filewatcher;

import android.os.FileObserver;

import com.tencent.albummanage.util.Logger;

import java.io.File;
import java.io.FileFilter;

public class FileWatcher extends FileObserver {
    private final String TAG = "FileWatcher";
    private FileChangeListener listener;
    private String dirPath = "";
    private FileFilter filter;

    public FileWatcher(String dirPath, FileChangeListener listener, FileFilter fileFilter) {
        super(dirPath);
        // The observer gets the bare path, while the stored copy ends in a slash so the handlers
        // can append the relative name, e.g. /sdcard/DCIM plus a.jpg gives /sdcard/DCIM/a.jpg.
        this.dirPath = dirPath + "/";
        this.listener = listener;
        this.filter = fileFilter;
    }

    @Override
    public void startWatching() {
        super.startWatching();
        Logger.debug("FileWatcher", dirPath + " startWatching");
    }

    @Override
    public void stopWatching() {
        super.stopWatching();
        Logger.debug("FileWatcher", dirPath + "stopWatching");
    }

    @Override
    public void onEvent(int eventID, String path) {
        // path is relative to the watched directory; the File built here is used only for the
        // filter check.
        File file = new File(dirPath + "/" + path);
        if (!filter.accept(file)) {
            return;
        }
        switch (eventID) {
            case FileObserver.MOVED_FROM:
            case FileObserver.DELETE:
            case FileObserver.DELETE_SELF:
                this.handleDeleted(path);
                break;
            case FileObserver.MOVED_TO:
            case FileObserver.CREATE:
                this.handleCreated(path);
                break;
            // Any other event type, such as a modify or an open, falls through to here and is
            // ignored.
            default:
                break;
        }
    }

    private void handleCreated(String path) {
        path = dirPath + path;
        listener.onFileChanged(path);
    }

    private void handleDeleted(String path) {
        path = dirPath + path;
        listener.onFileChanged(path);
    }
}
