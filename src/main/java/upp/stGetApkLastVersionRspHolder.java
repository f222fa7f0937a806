/*
 * Mutable box around one stGetApkLastVersionRsp, letting a callee return it through an argument.
 */
package upp;

public final class stGetApkLastVersionRspHolder {
	public stGetApkLastVersionRspHolder() {
	}

	public stGetApkLastVersionRspHolder(stGetApkLastVersionRsp value) {
		this.value = value;
	}

	public stGetApkLastVersionRsp value;
}
