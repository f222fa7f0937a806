/*
 * Runnable that does nothing when run; it only holds its save task.
 */
package com.tencent.ttpic.module.editor;

class EmptySaveTask implements Runnable {
    final SaveBitmapTask task;

    EmptySaveTask(SaveBitmapTask t) { task = t; }

    @Override public void run() {}
}
