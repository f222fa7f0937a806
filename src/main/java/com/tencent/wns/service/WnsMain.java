/*
 * Android service that prepares the app context and the one ServantSession on creation, then
 * starts a repeating clock at the configured HeartbeatInterval (180000 ms by default) and enables
 * the process guard. Binding hands out that ServantSession, and destruction cancels the clock.
 */
package com.tencent.wns.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.base.AppContext;
import com.tencent.base.os.clock.ClockScheduler;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;

/**
 * The WNS service the application binds (WnsServiceHost). Its binder is the ServantSession; a
 * clock drives the runtime state and the process guard.
 */
public class WnsMain extends Service {

	private ClockScheduler clock;

	@Override
	public void onCreate() {
		super.onCreate();
		if (AppContext.getContext() == null) {
			AppContext.init(getApplicationContext());
		}
		WnsLog.info("WnsMain", "service created");
		// A ServantSession is built only when ServantSession.instance is null, so a re-created
		// service keeps the existing binder.
		if (ServantSession.instance == null) {
			new ServantSession();
		}
		// The same value is the first delay and the period, so the first tick comes one full
		// interval after creation.
		long tick = ConfigManager.getInstance().getServiceConfig().getLong("HeartbeatInterval", 180000L);
		clock = ClockScheduler.schedule(tick, tick, new ClockTickListener());
		ProcessGuard.setEnabled(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, gives START_STICKY; otherwise the
		// "onStartCommandReturn" extra picks the result.
		return intent == null ? START_STICKY : intent.getIntExtra("onStartCommandReturn", START_STICKY);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return ServantSession.instance;
	}

	@Override
	public void onDestroy() {
		// The clock stays null if onCreate did not get as far as scheduling it.
		if (clock != null) {
			ClockScheduler.cancel(clock);
		}
		WnsLog.info("WnsMain", "service destroyed");
		super.onDestroy();
	}
}
