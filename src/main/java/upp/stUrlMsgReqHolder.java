/*
 * Wraps one stUrlMsgReq in a public, reassignable field that starts null.
 */
package upp;

public final class stUrlMsgReqHolder
{
    public stUrlMsgReqHolder()
    {        
    }

    public stUrlMsgReqHolder(stUrlMsgReq value)
    {
        this.value = value;
    }

    public stUrlMsgReq value;

}
