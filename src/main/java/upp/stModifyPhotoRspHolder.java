/*
 * Wraps one stModifyPhotoRsp in a public mutable field.
 */
package upp;

public final class stModifyPhotoRspHolder {
	public stModifyPhotoRspHolder() {
	}

	public stModifyPhotoRspHolder(stModifyPhotoRsp value) {
		this.value = value;
	}

	public stModifyPhotoRsp value;
}
