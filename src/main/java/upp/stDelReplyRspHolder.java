/*
 * Wraps one stDelReplyRsp in a public mutable field for passing by reference.
 */
package upp;

public final class stDelReplyRspHolder{
    public stDelReplyRsp value;

    public stDelReplyRspHolder()
    {
    }

    public stDelReplyRspHolder(stDelReplyRsp __value)
    {
        this.value = __value;
    }
}
