/*
 * Mutable box that holds one stGetUserReq in its value field.
 */
package upp;

public final class stGetUserReqHolder
{

	public stGetUserReqHolder()
	{
	}

	public stGetUserReqHolder(stGetUserReq stgetuserreq)
	{
		value = stgetuserreq;
	}

	public stGetUserReq value;
}
