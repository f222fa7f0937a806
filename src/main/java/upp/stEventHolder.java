/*
 * Holds one public, mutable stEvent reference, null unless set.
 */
package upp;

/**
 * 事件
 */
public final class stEventHolder {

	public stEventHolder() {
	}

	public stEventHolder(stEvent value) {
		this.value = value;
	}

	public stEvent value;

}
