/*
 * Wraps one stGetAlbumReq in a public mutable field, so a callee can pass back a replacement.
 */
package upp;

public final class stGetAlbumReqHolder {
    public stGetAlbumReq value;

    public stGetAlbumReqHolder() {
    }

    public stGetAlbumReqHolder(stGetAlbumReq value) {
        this.value = value;
    }

}
