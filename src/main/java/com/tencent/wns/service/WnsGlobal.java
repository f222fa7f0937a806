package com.tencent.wns.service;

import android.os.SystemClock;

import com.tencent.wns.data.Client;
import com.tencent.wns.log.WnsLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * State of the WNS service shared by its parts: the registered client, whether the application is
 * in the foreground, and how long the service has run.
 */
public class WnsGlobal {

	public enum RuntimeState {
		Foreground, Background, PowerSaving
	}

	/** Time in the background after which the service saves power. */
	static final long POWER_SAVING_DELAY = 30L * 60 * 1000;

	private static final long startTime = SystemClock.elapsedRealtime();
	private static final List<RuntimeStateListener> listeners = new CopyOnWriteArrayList<RuntimeStateListener>();
	private static volatile Client client;
	private static volatile RuntimeState runtimeState = RuntimeState.Foreground;
	private static volatile long backgroundSince = 0;
	private static volatile boolean testMode = false;

	public static Client getClient() {
		return client;
	}

	public static void setClient(Client c) {
		client = c;
	}

	public static RuntimeState getRuntimeState() {
		return runtimeState;
	}

	public static boolean isForeground() {
		return runtimeState == RuntimeState.Foreground;
	}

	public static boolean isBackground() {
		return runtimeState != RuntimeState.Foreground;
	}

	public static long getUptime() {
		return SystemClock.elapsedRealtime() - startTime;
	}

	/** True while the client points the service at a debug server. */
	public static boolean isTestMode() {
		return testMode;
	}

	public static void setTestMode(boolean test) {
		testMode = test;
	}

	/** A QQ number: 5 to 11 digits, not starting with 0. */
	public static boolean isQqUin(String uin) {
		return uin != null && uin.matches("[1-9][0-9]{4,10}");
	}

	public static void addListener(RuntimeStateListener listener) {
		listeners.add(listener);
	}

	/** The client went to the background (true) or came back (false). */
	public static void setBackground(boolean background) {
		if (background) {
			if (runtimeState == RuntimeState.Foreground) {
				backgroundSince = SystemClock.elapsedRealtime();
				setRuntimeState(RuntimeState.Background);
			}
		} else {
			setRuntimeState(RuntimeState.Foreground);
		}
	}

	/** Clock tick: a long stay in the background turns into power saving. */
	public static void onClockTick() {
		if (runtimeState == RuntimeState.Background && SystemClock.elapsedRealtime() - backgroundSince >= POWER_SAVING_DELAY) {
			setRuntimeState(RuntimeState.PowerSaving);
		}
	}

	static void setRuntimeState(RuntimeState state) {
		RuntimeState old = runtimeState;
		if (old == state) {
			return;
		}
		runtimeState = state;
		WnsLog.info("WnsGlobal", "runtime state " + old + " => " + state);
		for (RuntimeStateListener l : listeners) {
			l.onRuntimeStateChanged(old, state);
		}
	}
}
