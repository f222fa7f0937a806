/*
 * Holds one public, mutable stEventListByNumReq reference, null unless set.
 */
package upp;

public final class stEventListByNumReqHolder {

	public stEventListByNumReqHolder() {
	}

	public stEventListByNumReqHolder(stEventListByNumReq value) {
		this.value = value;
	}

	public stEventListByNumReq value;

}
