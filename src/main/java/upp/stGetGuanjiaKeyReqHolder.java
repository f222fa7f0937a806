/*
 * Mutable box around one stGetGuanjiaKeyReq; value stays null until set.
 */
package upp;

public final class stGetGuanjiaKeyReqHolder
{
    public stGetGuanjiaKeyReq value;

    public stGetGuanjiaKeyReqHolder()
    {
    }

    public stGetGuanjiaKeyReqHolder(stGetGuanjiaKeyReq value)
    {
        this.value = value;
    }
}
