/*
 * Mutable box around one stAddAlbumReq reference, null until assigned.
 */
package upp;

public final class stAddAlbumReqHolder
{
	public stAddAlbumReq value;

	public stAddAlbumReqHolder()
	{
	}

	public stAddAlbumReqHolder(stAddAlbumReq value)
	{
		this.value = value;
	}

}
