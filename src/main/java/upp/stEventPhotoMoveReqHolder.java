/*
 * Wraps one stEventPhotoMoveReq in a public mutable field, so a callee can pass back a
 * replacement.
 */
package upp;

public final class stEventPhotoMoveReqHolder {
    public stEventPhotoMoveReq value;

    public stEventPhotoMoveReqHolder() {
    }

    public stEventPhotoMoveReqHolder(stEventPhotoMoveReq value) {
        this.value = value;
    }

}
