/*
 * Wraps one stEventPhotoMoveRsp in a public mutable field, so a callee can pass back a
 * replacement.
 */
package upp;

public final class stEventPhotoMoveRspHolder {
    public stEventPhotoMoveRsp value;

    public stEventPhotoMoveRspHolder() {
    }

    public stEventPhotoMoveRspHolder(stEventPhotoMoveRsp value) {
        this.value = value;
    }

}
