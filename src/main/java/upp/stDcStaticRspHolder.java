/*
 * Mutable box around one stDcStaticRsp, held in the public value field, which is null after the
 * no-argument constructor.
 */
package upp;

public final class stDcStaticRspHolder
{

	public stDcStaticRspHolder()
	{
	}

	public stDcStaticRspHolder(stDcStaticRsp rsp)
	{
		value = rsp;
	}

	public stDcStaticRsp value;
}
