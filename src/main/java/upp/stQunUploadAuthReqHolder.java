/*
 * Mutable box for one stQunUploadAuthReq, used to return a request through an argument.
 */
package upp;

public final class stQunUploadAuthReqHolder
{
	public stQunUploadAuthReq value;

	public stQunUploadAuthReqHolder()
	{
	}

	public stQunUploadAuthReqHolder(stQunUploadAuthReq value)
	{
		this.value = value;
	}

}
