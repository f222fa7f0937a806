/*
 * Holds one mutable stUppReplyReserve reference, null after the no-arg constructor, for passing a
 * value back to a caller.
 */
package upp;

public final class stUppReplyReserveHolder
{

    public stUppReplyReserve value;

    public stUppReplyReserveHolder()
    {
    }

    public stUppReplyReserveHolder(stUppReplyReserve stuppreplyreserve)
    {
        value = stuppreplyreserve;
    }
}
