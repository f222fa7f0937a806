package com.tencent.wns.report;

import android.util.SparseArray;

/**
 * One statistics record: fields by number (9 uin, 10 event, 11 result code, 12 time cost, 15 and
 * 16 server address, 17 detail, ...).
 */
public class ReportItem {
	private final SparseArray<Object> fields = new SparseArray<Object>();

	public ReportItem put(int key, Object value) {
		fields.put(key, value);
		return this;
	}

	public Object get(int key) {
		return fields.get(key);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.size(); i++) {
			sb.append(i == 0 ? "" : "&").append(fields.keyAt(i)).append('=').append(fields.valueAt(i));
		}
		return sb.toString();
	}
}
