/*
 * Wraps one stModifyPhotoReq in a public mutable field.
 */
package upp;

public final class stModifyPhotoReqHolder {
	public stModifyPhotoReqHolder() {
	}

	public stModifyPhotoReqHolder(stModifyPhotoReq value) {
		this.value = value;
	}

	public stModifyPhotoReq value;
}
