/*
 * Wraps one stDelReplyReq in a public mutable field for passing by reference.
 */
package upp;

public final class stDelReplyReqHolder{
    public stDelReplyReq value;

    public stDelReplyReqHolder()
    {
    }

    public stDelReplyReqHolder(stDelReplyReq __value)
    {
        this.value = __value;
    }
}
