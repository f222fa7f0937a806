/*
 * Mutable box holding one stDelCommentRsp that a callee can replace.
 */
package upp;

public final class stDelCommentRspHolder
{
    public stDelCommentRsp value;

    public stDelCommentRspHolder()
    {
    }

    public stDelCommentRspHolder(stDelCommentRsp value)
    {
        this.value = value;
    }
}
