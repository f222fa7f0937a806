/*
 * Wraps one stListCommentReq in a public field that callers can read or replace.
 */
package upp;

public final class stListCommentReqHolder
{
	public stListCommentReq value;

	public stListCommentReqHolder()
	{
	}

	public stListCommentReqHolder(stListCommentReq value)
	{
		this.value = value;
	}

}
