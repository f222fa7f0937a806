package com.tencent.wns.interceptor;

/**
 * Looks at (and may change) data before it goes out.
 */
public interface WnsInterceptor {
	WnsData intercept(WnsData data);
}
