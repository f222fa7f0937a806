/*
 * Wraps one stListAlbumByIndexReq in a public field that callers can read or replace.
 */
package upp;

public final class stListAlbumByIndexReqHolder
{
	public stListAlbumByIndexReq value;

	public stListAlbumByIndexReqHolder()
	{
	}

	public stListAlbumByIndexReqHolder(stListAlbumByIndexReq value)
	{
		this.value = value;
	}

}
