/*
 * Wraps one stListPhotoRsp in a public mutable field, so holders can swap the object.
 */
package upp;

public final class stListPhotoRspHolder {
	public stListPhotoRsp value;

	public stListPhotoRspHolder() {
	}

	public stListPhotoRspHolder(stListPhotoRsp value) {
		this.value = value;
	}
}
