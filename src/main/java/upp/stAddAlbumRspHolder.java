/*
 * Mutable box for one stAddAlbumRsp in its public value field, null until set.
 */
package upp;

public final class stAddAlbumRspHolder {
    public stAddAlbumRsp value;

    public stAddAlbumRspHolder() {
    }

    public stAddAlbumRspHolder(stAddAlbumRsp value) {
        this.value = value;
    }
}
