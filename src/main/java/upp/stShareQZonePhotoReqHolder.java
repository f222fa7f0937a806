/*
 * Mutable box holding one stShareQZonePhotoReq so that a callee can replace it.
 */
package upp;

public final class stShareQZonePhotoReqHolder {
	public stShareQZonePhotoReq value;

	public stShareQZonePhotoReqHolder() {
	}

	public stShareQZonePhotoReqHolder(stShareQZonePhotoReq value) {
		this.value = value;
	}
}
