/*
 * Mutable box holding one stRspComm so that a callee can replace it.
 */
package upp;

public final class stRspCommHolder {
	public stRspComm value;

	public stRspCommHolder() {
	}

	public stRspCommHolder(stRspComm value) {
		this.value = value;
	}
}
