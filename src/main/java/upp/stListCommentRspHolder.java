/*
 * Wraps one stListCommentRsp in a public field that callers can read or replace.
 */
package upp;

public final class stListCommentRspHolder
{
	public stListCommentRsp value;

	public stListCommentRspHolder()
	{
	}

	public stListCommentRspHolder(stListCommentRsp value)
	{
		this.value = value;
	}

}
