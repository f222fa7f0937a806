/*
 * Carries one batch of pushes and its route, so that running it on a thread calls the route's
 * handlePushes with that batch.
 */
package com.tencent.wnshelper.push;

import com.tencent.wns.data.PushData;

class PushDispatchTask implements Runnable {
	final PushRoute route;
	final PushData[] pushes;

	PushDispatchTask(PushRoute route, PushData[] pushes) {
		this.route = route;
		this.pushes = pushes;
	}

	public void run() {
		route.handlePushes(this.pushes);
	}
}
