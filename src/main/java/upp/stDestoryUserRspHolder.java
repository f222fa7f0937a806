/*
 * Holds one public, mutable stDestoryUserRsp reference, null unless set.
 */
package upp;

public final class stDestoryUserRspHolder {

	public stDestoryUserRspHolder() {
	}

	public stDestoryUserRspHolder(stDestoryUserRsp value) {
		this.value = value;
	}

	public stDestoryUserRsp value;

}
