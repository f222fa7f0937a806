/*
 * Mutable box for one stQunCleanRsp, used to return a reply through an argument.
 */
package upp;

public final class stQunCleanRspHolder
{
	public stQunCleanRsp value;

	public stQunCleanRspHolder()
	{
	}

	public stQunCleanRspHolder(stQunCleanRsp value)
	{
		this.value = value;
	}

}
