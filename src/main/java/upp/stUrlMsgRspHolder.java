/*
 * Wraps one stUrlMsgRsp in a public, reassignable field that starts null.
 */
package upp;

public final class stUrlMsgRspHolder
{
    public stUrlMsgRspHolder()
    {        
    }

    public stUrlMsgRspHolder(stUrlMsgRsp value)
    {
        this.value = value;
    }

    public stUrlMsgRsp value;

}
