/*
 * Wraps one stModifyUserReq in a public mutable field.
 */
package upp;

public final class stModifyUserReqHolder {
	public stModifyUserReqHolder() {
	}

	public stModifyUserReqHolder(stModifyUserReq value) {
		this.value = value;
	}

	public stModifyUserReq value;
}
