/*
 * Mutable box holding one stUppCommentReserve reference that a callee can replace.
 */
package upp;

/**
 * @brief 相册评论预留字段
 *
 */
public final class stUppCommentReserveHolder {
	public stUppCommentReserveHolder() {
	}

	public stUppCommentReserveHolder(stUppCommentReserve value) {
		this.value = value;
	}

	public stUppCommentReserve value;
}
