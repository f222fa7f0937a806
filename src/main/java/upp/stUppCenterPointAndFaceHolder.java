/*
 * Mutable box holding one stUppCenterPointAndFace reference that a callee can replace.
 */
package upp;

/**
 * @brief 中心点和封面时是否人脸ID
 *
 */
public final class stUppCenterPointAndFaceHolder {
	public stUppCenterPointAndFaceHolder() {
	}

	public stUppCenterPointAndFaceHolder(stUppCenterPointAndFace value) {
		this.value = value;
	}

	public stUppCenterPointAndFace value;
}
