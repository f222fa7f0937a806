/*
 * Implements both GT connection callbacks with empty bodies, so a subclass overrides only the ones
 * it needs.
 */
package com.tencent.wstt.gt.client;

import com.tencent.wstt.gt.client.internal.GTConnectListener;

public class AbsGTConnectListener implements GTConnectListener {
	/* (non-Javadoc)
	 * @see com.tencent.wstt.gt.client.internal.GTConnectListener#onGTServiceBinded()
	 */
	@Override
	public void onGTServiceBinded() {}
	/* (non-Javadoc)
	 * @see com.tencent.wstt.gt.client.internal.GTConnectListener#onGTConnected()
	 */
	@Override
	public void onGTConnected() {}

}
