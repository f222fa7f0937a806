/*
 * Worker loop run on the region thread pool. It pops tiles from the manager's decode queue,
 * decodes each one, and passes successful tiles to queueRecycle, which marks them drawable and
 * invalidates the view. While the queue is empty, it sleeps on the manager's monitor;
 * enqueueDecode and JobCancelListener call notifyAll on that monitor to wake it.
 */
package com.tencent.component.widget.tile;

import com.tencent.component.thread.CancelListener;
import com.tencent.component.thread.ThreadContext;
import com.tencent.component.thread.ThreadTask;

class DecodeJob implements ThreadTask {
	final TileManager manager;
	private CancelListener cancelListener;

	DecodeJob(TileManager tileManager) {
		manager = tileManager;
		cancelListener = new JobCancelListener(this);
	}

	@Override
	public Object run(ThreadContext threadContext) {
		return decodeLoop(threadContext);
	}

	public Void decodeLoop(ThreadContext threadContext) {
		Tile tile;
		// destroy waits for the job only after this flag is set, so a job still queued behind
		// another manager's worker is cancelled without blocking.
		manager.jobStarted = true;
		threadContext.setMode(0);
		threadContext.setCancelListener(cancelListener);
		do {
			if (threadContext.isCancelled())
				return null;
			synchronized (manager) {
				tile = manager.decodeQueue.pop();
				// Sleep until new tiles are queued or the job is cancelled
				if (tile == null && !threadContext.isCancelled()) {
					TileManager.waitForNotify(manager);
				}
			}
			// Tiles in state 8 or 1 are skipped here, and decodeTile also returns false unless the
			// tile is in state 2.
			if (tile != null && tile.state != 8 && tile.state != 1
					&& manager.decodeTile(tile))
				manager.queueRecycle(tile);

		} while (true);
	}
}
