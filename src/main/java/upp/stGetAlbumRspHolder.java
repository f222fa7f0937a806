/*
 * Mutable box around one stGetAlbumRsp, letting a callee return it through an argument.
 */
package upp;

public final class stGetAlbumRspHolder {
	public stGetAlbumRspHolder() {
	}

	public stGetAlbumRspHolder(stGetAlbumRsp value) {
		this.value = value;
	}

	public stGetAlbumRsp value;
}
