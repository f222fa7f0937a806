/*
 * Wraps one stModifyUserRsp in a public mutable field.
 */
package upp;

public final class stModifyUserRspHolder {
	public stModifyUserRspHolder() {
	}

	public stModifyUserRspHolder(stModifyUserRsp value) {
		this.value = value;
	}

	public stModifyUserRsp value;
}
