/*
 * Mutable box for one stQunCleanReq, used to return a request through an argument.
 */
package upp;

public final class stQunCleanReqHolder
{
	public stQunCleanReq value;

	public stQunCleanReqHolder()
	{
	}

	public stQunCleanReqHolder(stQunCleanReq value)
	{
		this.value = value;
	}

}
