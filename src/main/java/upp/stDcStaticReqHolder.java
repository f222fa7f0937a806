/*
 * Mutable box around one stDcStaticReq, held in the public value field, which is null after the
 * no-argument constructor.
 */
package upp;

public final class stDcStaticReqHolder
{

	public stDcStaticReqHolder()
	{
	}

	public stDcStaticReqHolder(stDcStaticReq req)
	{
		value = req;
	}

	public stDcStaticReq value;
}
