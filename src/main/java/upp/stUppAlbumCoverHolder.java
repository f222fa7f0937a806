/*
 * Mutable box holding one stUppAlbumCover reference that a callee can replace.
 */
package upp;

public final class stUppAlbumCoverHolder {
	public stUppAlbumCoverHolder() {
	}

	public stUppAlbumCoverHolder(stUppAlbumCover value) {
		this.value = value;
	}

	public stUppAlbumCover value;
}
