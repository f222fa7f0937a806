/*
 * Mutable box holding one stUppAlbum reference that a callee can replace.
 */
package upp;

public final class stUppAlbumHolder {
	public stUppAlbumHolder() {
	}

	public stUppAlbumHolder(stUppAlbum value) {
		this.value = value;
	}

	public stUppAlbum value;
}
