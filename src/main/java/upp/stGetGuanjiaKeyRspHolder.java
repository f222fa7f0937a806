/*
 * Mutable box around one stGetGuanjiaKeyRsp; value stays null until set.
 */
package upp;

public final class stGetGuanjiaKeyRspHolder
{
    public stGetGuanjiaKeyRsp value;

    public stGetGuanjiaKeyRspHolder()
    {
    }

    public stGetGuanjiaKeyRspHolder(stGetGuanjiaKeyRsp value)
    {
        this.value = value;
    }
}
