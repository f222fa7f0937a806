/*
 * Mutable box around one stGetApkLastVersionReq, letting a callee return it through an argument.
 */
package upp;

public final class stGetApkLastVersionReqHolder {
	public stGetApkLastVersionReqHolder() {
	}

	public stGetApkLastVersionReqHolder(stGetApkLastVersionReq value) {
		this.value = value;
	}

	public stGetApkLastVersionReq value;
}
