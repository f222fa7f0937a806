/*
 * Mutable box around one stGetBlackDirRsp, letting a callee return it through an argument.
 */
package upp;

public final class stGetBlackDirRspHolder {
	public stGetBlackDirRspHolder() {
	}

	public stGetBlackDirRspHolder(stGetBlackDirRsp value) {
		this.value = value;
	}

	public stGetBlackDirRsp value;
}
