/*
 * Mutable box around one stGetMultiPhotosRsp; value stays null until set.
 */
package upp;

public final class stGetMultiPhotosRspHolder
{
    public stGetMultiPhotosRsp value;

    public stGetMultiPhotosRspHolder()
    {
    }

    public stGetMultiPhotosRspHolder(stGetMultiPhotosRsp value)
    {
        this.value = value;
    }
}
