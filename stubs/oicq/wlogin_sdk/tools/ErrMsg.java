/*
 * Stand-in for the QQ sign-in SDK (wlogin): the text of the last error.
 */
package oicq.wlogin_sdk.tools;

public class ErrMsg {
	private final String message;

	public ErrMsg(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
