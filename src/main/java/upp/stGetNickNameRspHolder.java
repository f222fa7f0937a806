/*
 * Mutable box around one stGetNickNameRsp; value stays null until set.
 */
package upp;

public final class stGetNickNameRspHolder
{
    public stGetNickNameRsp value;

    public stGetNickNameRspHolder()
    {
    }

    public stGetNickNameRspHolder(stGetNickNameRsp value)
    {
        this.value = value;
    }
}
