/*
 * Wraps one stListPhotoTopNReq in a public mutable field, so holders can swap the object.
 */
package upp;

public final class stListPhotoTopNReqHolder {
	public stListPhotoTopNReq value;

	public stListPhotoTopNReqHolder() {
	}

	public stListPhotoTopNReqHolder(stListPhotoTopNReq value) {
		this.value = value;
	}
}
