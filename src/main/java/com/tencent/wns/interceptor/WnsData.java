package com.tencent.wns.interceptor;

import android.util.SparseArray;

/**
 * Values of a request or report by field number, as interceptors see and change them.
 */
public class WnsData {
	private final SparseArray<String> strings = new SparseArray<String>();

	public String getString(int key) {
		return strings.get(key);
	}

	public void putString(int key, String value) {
		strings.put(key, value);
	}
}
