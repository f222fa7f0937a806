/*
 * Mutable box around one stDelAlbumReq, held in the public value field, which is null after the
 * no-argument constructor.
 */
package upp;

public final class stDelAlbumReqHolder
{

	public stDelAlbumReqHolder()
	{
	}

	public stDelAlbumReqHolder(stDelAlbumReq req)
	{
		value = req;
	}

	public stDelAlbumReq value;
}
