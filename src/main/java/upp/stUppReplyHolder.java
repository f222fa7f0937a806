/*
 * Wraps one mutable stUppReply reference so a callee can set the value a caller reads.
 */
package upp;

public final class stUppReplyHolder
{

    public stUppReply value;

    public stUppReplyHolder()
    {
    }

    public stUppReplyHolder(stUppReply stuppreply)
    {
        value = stuppreply;
    }
}
