/*
 * Wraps a failed transfer's result under a key. It gives a single error code and a lazily built
 * struct that holds the WNS code, business code and message. These three values are copied from
 * the result when the struct is first made.
 */
package com.tencent.wnshelper.transfer;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wns.ipc.TransferResult;

public class FailData extends CallbackData {
	private String key;
	private TransferResult result;
	private ErrorJceStruct errorStruct;
	@Override
	public Object getData() {
		return (Object) getErrorStruct();
	}
	public FailData(String key, TransferResult result){
		this.key = key;
		this.result = result;
	}
	@Override
	public String getKey() {
		return key;
	}

	/** The WNS code when the transfer failed, else the business code. */
	public int getErrorCode() {
		// With WNS code 0 and business code 5 this returns 5, but with WNS code -3 it returns -3
		// whatever the business code is.
		return result.getWnsCode() != 0 ? result.getWnsCode() : result.getBizCode();
	}
	public ErrorJceStruct getErrorStruct() {
		// The struct is built on the first call and returned again after that, so later calls see
		// the same object.
		if( errorStruct == null ){
			errorStruct = new ErrorJceStruct(result);
		}
		return errorStruct;
	}

	/**
	 * As an inner class, each struct is tied to the FailData that made it.
	 */
	public class ErrorJceStruct extends JceStruct {
		public int wnsCode;
		public int code;
		public String message;
		public int getWnsCode() {
			return wnsCode;
		}
		private void setWnsCode(int wnsCode) {
			this.wnsCode = wnsCode;
		}
		public String getMessage() {
			return message;
		}
		private void setMessage(String msg) {
			this.message = msg;
		}
		public int getCode() {
			return code;
		}
		private void setCode(int code) {
			this.code = code;
		}
		public ErrorJceStruct(TransferResult result) {
			wnsCode = result.getWnsCode();
			code = result.getBizCode();
			message = result.getBizMsg();
		}
		public void writeTo(JceOutputStream out) {
			
		}
		public void readFrom(JceInputStream in) {
			
		}
		
		public String toString(){
			return "wnsCode:"+wnsCode+"; code:"+code+"; message:"+message;
		}
		
	}
}
