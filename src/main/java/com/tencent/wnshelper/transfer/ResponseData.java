/*
 * Wraps a transfer result under a key. getData decodes the business buffer as a UniAttribute and
 * returns the entry stored under that key, keeping it for later calls.
 */
package com.tencent.wnshelper.transfer;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.ipc.TransferResult;

public class ResponseData extends CallbackData {
	private String key;
	private TransferResult result;
	private Object value;
	
	public ResponseData(String key, TransferResult result){
		this.key = key;
		this.result = result;
	}
	
	@Override
	public Object getData() {
		// Only a non-null value is kept, so if the buffer has no entry for the key, every call
		// decodes the buffer again.
		if( value == null ){
			byte[] bBuff = result.getBizBuffer();
			UniAttribute ua = new UniAttribute();
			ua.setEncodeName("utf-8");
			ua.decode(bBuff);
			value = ua.get(this.key);
		}
		return value;
	}
	/** Names callers use for getData: the answer struct of the command. */
	public Object getValue() {
		return getData();
	}

	public Object getResponse() {
		return getData();
	}

	@Override
	public String getKey() {
		return key;
	}
}
