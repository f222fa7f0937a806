/*
 * Completion callback: done once results are applied, fail when the request fails.
 */
package com.tencent.albummanage.business.geo;

public abstract interface GetBatchGeoCallback {
	public abstract void done();

	public abstract void fail();
}
