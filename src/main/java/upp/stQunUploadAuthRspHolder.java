/*
 * Mutable box holding one stQunUploadAuthRsp so that a callee can replace it.
 */
package upp;

public final class stQunUploadAuthRspHolder {
	public stQunUploadAuthRsp value;

	public stQunUploadAuthRspHolder() {
	}

	public stQunUploadAuthRspHolder(stQunUploadAuthRsp value) {
		this.value = value;
	}
}
