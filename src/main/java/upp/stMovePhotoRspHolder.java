/*
 * Mutable box holding one stMovePhotoRsp reference, null by default.
 */
package upp;

public final class stMovePhotoRspHolder {
    public stMovePhotoRsp value;

    public stMovePhotoRspHolder() {
    }

    public stMovePhotoRspHolder(stMovePhotoRsp value) {
        this.value = value;
    }
}
