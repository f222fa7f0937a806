/*
 * Mutable box around one stGetNickNameReq; value stays null until set.
 */
package upp;

public final class stGetNickNameReqHolder
{
    public stGetNickNameReq value;

    public stGetNickNameReqHolder()
    {
    }

    public stGetNickNameReqHolder(stGetNickNameReq value)
    {
        this.value = value;
    }
}
