/*
 * Wraps one stMoveCommentRsp in a public mutable field.
 */
package upp;

public final class stMoveCommentRspHolder {
	public stMoveCommentRspHolder() {
	}

	public stMoveCommentRspHolder(stMoveCommentRsp value) {
		this.value = value;
	}

	public stMoveCommentRsp value;
}
