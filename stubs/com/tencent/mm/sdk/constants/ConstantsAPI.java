/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk): the kinds of request and response.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
}
