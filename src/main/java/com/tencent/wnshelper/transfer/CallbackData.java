/*
 * Base for transfer callbacks, giving a key and data and a string made of both.
 */
package com.tencent.wnshelper.transfer;

public abstract class CallbackData {
	public abstract String getKey();
	public abstract Object getData();
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("albumManage.CallbackData:");
		sb.append(getKey());
		// The key and data are split by a CRLF line break.
		sb.append(":\r\n");
		sb.append(getData());
		return sb.toString();
	}
}
