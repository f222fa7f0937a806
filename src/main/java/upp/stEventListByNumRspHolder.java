/*
 * Holds one public, mutable stEventListByNumRsp reference, null unless set.
 */
package upp;

public final class stEventListByNumRspHolder {

	public stEventListByNumRspHolder() {
	}

	public stEventListByNumRspHolder(stEventListByNumRsp value) {
		this.value = value;
	}

	public stEventListByNumRsp value;

}
