package com.tencent.wstt.gt.client.internal;

/**
 * Callbacks of the connection to the GT performance-test service.
 */
public interface GTConnectListener
{
	void onGTServiceBinded();

	void onGTConnected();
}
