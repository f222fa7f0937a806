/*
 * Mutable box for one stQueryDupRsp, so a call can return a reply through an argument.
 */
package upp;

public final class stQueryDupRspHolder
{
	public stQueryDupRsp value;

	public stQueryDupRspHolder()
	{
	}

	public stQueryDupRspHolder(stQueryDupRsp value)
	{
		this.value = value;
	}

}
