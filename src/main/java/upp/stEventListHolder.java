/*
 * Holds one public, mutable stEventList reference, null unless set.
 */
package upp;

/**
 * 事件列表
 */
public final class stEventListHolder {

	public stEventListHolder() {
	}

	public stEventListHolder(stEventList value) {
		this.value = value;
	}

	public stEventList value;

}
