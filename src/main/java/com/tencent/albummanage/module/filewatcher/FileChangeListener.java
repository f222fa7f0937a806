/*
 * Callback through which a FileWatcher reports a changed file as its watched directory path
 * followed by the file name.
 */
package com.tencent.albummanage.module.filewatcher;

public interface FileChangeListener {
    void onFileChanged(String path);
}
