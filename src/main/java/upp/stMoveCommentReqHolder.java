/*
 * Wraps one stMoveCommentReq in a public mutable field.
 */
package upp;

public final class stMoveCommentReqHolder {
	public stMoveCommentReqHolder() {
	}

	public stMoveCommentReqHolder(stMoveCommentReq value) {
		this.value = value;
	}

	public stMoveCommentReq value;
}
