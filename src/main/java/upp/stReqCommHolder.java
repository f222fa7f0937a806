/*
 * Mutable box holding one stReqComm so that a callee can swap it.
 */
package upp;

public final class stReqCommHolder {
	public stReqComm value;

	public stReqCommHolder() {
	}

	public stReqCommHolder(stReqComm value) {
		this.value = value;
	}
}
