/*
 * Mutable box around one stGetBlackDirReq, letting a callee return it through an argument.
 */
package upp;

public final class stGetBlackDirReqHolder {
	public stGetBlackDirReqHolder() {
	}

	public stGetBlackDirReqHolder(stGetBlackDirReq value) {
		this.value = value;
	}

	public stGetBlackDirReq value;
}
