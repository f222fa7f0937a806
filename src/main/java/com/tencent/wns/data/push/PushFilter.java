package com.tencent.wns.data.push;

import java.util.ArrayList;

/**
 * Receives the new messages of a push for an account; true when they were delivered.
 */
public interface PushFilter {
	boolean onPushReceived(long uin, ArrayList messages);
}
