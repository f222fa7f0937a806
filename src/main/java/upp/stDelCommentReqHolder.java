/*
 * Mutable box holding one stDelCommentReq that a callee can replace.
 */
package upp;

public final class stDelCommentReqHolder
{
    public stDelCommentReq value;

    public stDelCommentReqHolder()
    {
    }

    public stDelCommentReqHolder(stDelCommentReq value)
    {
        this.value = value;
    }
}
