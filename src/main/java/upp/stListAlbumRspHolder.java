/*
 * Wraps one stListAlbumRsp in a public field that callers can read or replace.
 */
package upp;

public final class stListAlbumRspHolder
{
	public stListAlbumRsp value;

	public stListAlbumRspHolder()
	{
	}

	public stListAlbumRspHolder(stListAlbumRsp value)
	{
		this.value = value;
	}

}
