/*
 * Static channel to the client: events go through a Messenger that this package installs, while
 * push data and the push type go out as broadcasts on the wns.push.to.<package> action, addressed
 * to this app's package.
 */
package com.tencent.wns.service;

import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.tencent.base.AppContext;
import com.tencent.wns.data.PushData;

import java.io.Serializable;

/**
 * 推送发送器
 * 
 */
public class PushSender {
	public static final String pushAction = String.format("wns.push.to.%s", AppContext.getPackageName());
	private static Messenger messenger = null;

	public final static boolean sendEvent(int what) {
		return sendEvent(what, 0, null);
	}

	public final static boolean sendEvent(int what, int arg1) {
		return sendEvent(what, arg1, null);
	}

	public final static boolean sendEvent(int what, int arg1, Object extra) {
		return sendEvent(what, arg1, extra, null);
	}

	/**
	 * Returns false when no messenger is set or the send throws RemoteException, so callers can
	 * tell the event was not delivered.
	 */
	public static boolean sendEvent(int what, int arg1, Object extra, String extra2) {
		boolean hasSend = false;
		Messenger msger = getMessenger();
		if (msger != null) {
			Message msg = Message.obtain();
			msg.what = what;
			msg.arg1 = arg1;
			// Only one extra is carried: a String, Long or other Serializable goes into the data
			// bundle under event.extra, an Integer goes into arg2, and any other type is dropped.
			if (extra != null) {
				if (extra instanceof String) {
					msg.getData().putString("event.extra", extra.toString());
				} else if(extra instanceof Integer) {
					msg.arg2 = (Integer) extra;
				} else if(extra instanceof Long) {
					msg.getData().putLong("event.extra", (Long)extra);
				} else if(extra instanceof Serializable) {
					msg.getData().putSerializable("event.extra", (Serializable)extra);
				}
			}
			
			if(extra2 != null) {
				msg.getData().putString("event.extra2", extra2);
			}

			try {
				msger.send(msg);
				hasSend = true;
			} catch (RemoteException ex) {

			}
		}
		return hasSend;
	}

	public static void broadcastPushData(PushData[] datas) {
		Intent i = new Intent(pushAction);
		// Addressed to the application, so its manifest receiver gets it on every Android version.
		i.setPackage(AppContext.getPackageName());
		PushData.writeToIntent(i, datas);
		AppContext.sendBroadcast(i);
	}
	
	public static void broadcastPushType() {
		Intent i = new Intent(pushAction);
		i.setPackage(AppContext.getPackageName());
		// Carries no push data; receivers see only push.type 2.
		i.putExtra("push.type", 2);
		AppContext.sendBroadcast(i);
	}
	
	/**
	 * Package-private, so only this package can install the messenger that sendEvent needs.
	 */
	static void setMessenger(Messenger messenger) {
		PushSender.messenger = messenger;
	}
	
	public static Messenger getMessenger() {
		return messenger;
	}
}
