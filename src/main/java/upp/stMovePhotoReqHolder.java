/*
 * Mutable box holding one stMovePhotoReq reference, null by default.
 */
package upp;

public final class stMovePhotoReqHolder {
    public stMovePhotoReq value;

    public stMovePhotoReqHolder() {
    }

    public stMovePhotoReqHolder(stMovePhotoReq value) {
        this.value = value;
    }
}
