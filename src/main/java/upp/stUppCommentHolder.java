/*
 * Mutable box holding one stUppComment reference that a callee can replace.
 */
package upp;

public final class stUppCommentHolder {
	public stUppCommentHolder() {
	}

	public stUppCommentHolder(stUppComment value) {
		this.value = value;
	}

	public stUppComment value;
}
