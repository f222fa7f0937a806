/*
 * Keeps a static map from push key to listener list and routes pushes through it. Each incoming
 * batch goes to a new thread, which decodes every push as a UniAttribute and takes the first key
 * of that push. It reads the string stored under that key and decodes it as a Base64 UniAttribute.
 * The "data" entry of the result goes to every listener registered for that key.
 */
package com.tencent.wnshelper.push;

import android.util.Base64;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.client.WnsLogger;
import com.tencent.wns.data.PushData;
import com.tencent.wns.ipc.PushReceiver;

import java.util.ArrayList;
import java.util.HashMap;

public class PushRoute extends PushReceiver {

	/**
	 * Key to ArrayList of PushListener, shared by all PushRoute instances; addListener changes it
	 * only while holding its lock.
	 */
	private final static HashMap receivers = new HashMap();

	/**
	 * Listens to the pushes of one type (the push's key); the same listener may listen to several.
	 */
	public static void addListener(String type, PushListener listener) {
		synchronized (receivers) {
			ArrayList list = (ArrayList) receivers.get(type);
			if (list == null) {
				list = new ArrayList();
				receivers.put(type, list);
			}
			// A listener added twice for one key is stored once, so it gets one call per push.
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}
	
	@Override
	public boolean onPushReceived(PushData[] pushes) {
		if (pushes != null && pushes.length > 0) {
			// Every non-empty batch gets its own thread, so handlePushes runs off the caller's
			// thread and two batches can be handled at once.
			new Thread(new PushDispatchTask(this,pushes)).start();
		}
		return false;
	}

	final void handlePushes(PushData[] pushes){
		
		WnsLogger.info("wnshelper :: PushRoute", "receive pushes : count ->" + pushes.length);
		
		for (int i = 0; i < pushes.length; ++i) {

			byte[] item = pushes[i].getData();
			
			UniAttribute ua = new UniAttribute();
			ua.setEncodeName("utf-8");
			ua.decode(item);
			
			String key = "";
			try {
				// Only the first key in the set is used; an empty set throws here and leaves key
				// as "", so no type is read and no listener is called.
				key = ua.getKeySet().toArray()[0].toString();
			} catch (Exception ex) {
				WnsLogger.error("wnshelper :: PushRoute", "[GET_KEY]: "+ ex.getMessage());
			}
			
			String type = null;
			if( !key.equals("")){
				WnsLogger.info("wnshelper :: PushRoute", "PUSH_KEY : "+ key);

				try {
					// A value that is not a String throws on this cast, which is logged, and type
					// stays null.
					type = (String) ua.get(key);
				} catch (Exception ex) {
					WnsLogger.error("wnshelper :: PushRoute", "[GET_TYPE]: "+ ex.getMessage());
				}
			}

			
			ArrayList rcvrs = null;
			if(  type != null )
			{
				try {
					rcvrs = (ArrayList) receivers.get(key);
				} catch (Exception ex) {
					WnsLogger.error("wnshelper :: PushRoute", "[GET_RECEIVER]: "+ ex.getMessage());
				}
			}
			else{
				WnsLogger.warn("wnshelper :: PushRoute", "[NO DATA RECEIVER] : "+ key);	
			}
		
			if (rcvrs != null && rcvrs.size() > 0 ) {
				try {
					// The payload is decoded once per push, and that same object goes to each
					// listener; if decoding throws, the outer catch logs it and no listener is
					// called.
					Object data = decodePayload(type);
				
					for (PushListener receiver : (ArrayList<PushListener>) rcvrs) {
						// Each listener has its own try, so one that throws does not stop the rest
						// from getting the message.
						try {
							receiver.onMessage(data);
						} catch (Exception ex) {
							WnsLogger.error("wnshelper :: PushRoute", "[ROUTE_RECEIVER] - KEY:"
										+ key + ", MSG:" + ex.getMessage());

						}
					}
				} catch (Exception ex) {
					WnsLogger.error("wnshelper :: PushRoute", "[ROUTE_MESSAGE_PARSE] - KEY:"
								+ key + ", MSG:" + ex.getMessage());
				}
				
			} else {
				WnsLogger.warn("wnshelper :: PushRoute", "[NO RECEIVER FOUND] : "+ key);
			}
		}

	}

	// The push value is a Base64 encoded UniAttribute whose "data" entry carries the message
	private Object decodePayload(String payload) {
		byte[] data = Base64.decode(payload, Base64.DEFAULT);
		UniAttribute ua = new UniAttribute();
		ua.setEncodeName("utf-8");
		ua.decode(data);
		return ua.get("data");
	}

}
