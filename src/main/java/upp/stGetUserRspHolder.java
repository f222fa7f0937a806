/*
 * Mutable box that holds one stGetUserRsp in its value field.
 */
package upp;

public final class stGetUserRspHolder
{

	public stGetUserRspHolder()
	{
	}

	public stGetUserRspHolder(stGetUserRsp stgetuserrsp)
	{
		value = stgetuserrsp;
	}

	public stGetUserRsp value;
}
