/*
 * Servant for a fake user, fixed at account "999" and uin 999, that accepts every VKey, ignores
 * ticket expiry and reports that auth is required.
 */
package com.tencent.wns.service;

/**
 * 默认服务类（假用户）
 * 
 */
public class DefaultBizServant extends AbstractBizServant {

	public DefaultBizServant(ServantSession session, String[] pushArgs) {
		super(session, pushArgs);
		this.setAccount("999");
		this.setUin(999);
	}

	public DefaultBizServant(ServantSession session) {
		super(session, "999", false, false,0);
		this.setAccount("999");
		this.setUin(999);
	}
	
	@Override
	protected boolean isVKeyValid(String key) {
		return true;
	}

	@Override
	protected void onTicketExpired(int mask) {
		
	}

	@Override
	public boolean isAuthRequired() {
		return true;
	}
	
	@Override
	public String toString() {
		// The last field is the constant 2 rather than a looked-up login type.
		return account + ";" + guestMode + ";" + pushFlag + ";" + pushArgs + ";" + 2;
	}
}
