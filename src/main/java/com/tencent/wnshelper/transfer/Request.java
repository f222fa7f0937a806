/*
 * Holds a command name, its Jce body and its options, encodes them into a UniAttribute packet, and
 * passes itself to WnsRequestDispatcher when submit is called. setUin has to be called before
 * encodePacket if the packet should carry a user id, because the id is read when the packet is
 * encoded. Elapsed time is counted from construction.
 */
package com.tencent.wnshelper.transfer;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StatReporter;
import com.tencent.wns.client.WnsLogger;
import com.tencent.wnshelper.callback.TransferCallback;
import com.tencent.wnshelper.component.WnsRequestDispatcher;

public class Request {

	private String module;

	private String command;

	private JceStruct body;

	/**
	 * Stays 0 unless setUin is called; encodePacket writes it under both "uin" and "hostuin".
	 */
	private long uin = 0L;

	private Boolean needLogin;

	private int timeout;

	/**
	 * Set in the constructor, so getElapsed also counts the time before submit.
	 */
	private long startTime = 0L;
	private TransferCallback listener;

	/**
	 * Each String argument sets module (default "albumManage"). Each Boolean sets needLogin (default
	 * true). If several of one type are given, the last one wins. Other types are logged and
	 * ignored.
	 */
	public Request(String command, JceStruct body, Object... options) {
		this.command = command;
		this.body = body;
		this.module = "albumManage";
		this.needLogin = Boolean.valueOf(true);
		this.startTime = System.currentTimeMillis();
		
		// For example, new Request(cmd, body, "m2", false, 7) sets module to "m2" and needLogin to
		// false, and logs 7 as invalid.
		if( options != null ){
			for (Object obj : options){
				if( obj instanceof String)
				{
					this.module = (String) obj;
				}else if ( obj instanceof Boolean ){
					this.needLogin = (Boolean) obj;
				}else{
					WnsLogger.error("Request", "invalid para : " + obj);
				}
			}
				
		}
	}

	public byte[] encodePacket() {
		UniAttribute ua = new UniAttribute();

		ua.setEncodeName("utf-8");
		ua.put("uin", Long.valueOf(this.uin));
		ua.put("hostuin", Long.valueOf(this.uin));
		Boolean success = true;
		try {
			// The body is stored under the command name, so the receiver finds it by that key.
			ua.put(this.command, this.body);
		} catch (Exception e) {
			// If put throws, the error is logged and reported and the method returns null, so a
			// caller must check for null before sending.
			success = false;
			Logger.d("Request", "encode error. command -> "+ this.command);
			e.printStackTrace();
			StatReporter.report("photomanager.qq.com", "error_request_package", 2, -10004, 1000L, 1);
		}
		byte[] packet = null;
		if (success){
			packet = ua.encode();
		}
		return packet;
	}

	public String getModule() {
		return this.module;
	}

	public String getCommand() {
		return this.command;
	}

	public Boolean getNeedLogin() {
		return this.needLogin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}

	public long getUin() {
		return this.uin;
	}

	public TransferCallback getListener() {
		return this.listener;
	}

	public long getElapsed() {
		return System.currentTimeMillis() - this.startTime;
	}

	public void setListener(TransferCallback callback) {
		this.listener = callback;
	}

	public void submit() {
		WnsRequestDispatcher.submit(this);
	}

	public int getTimeout() {
		return this.timeout;
	}
}
