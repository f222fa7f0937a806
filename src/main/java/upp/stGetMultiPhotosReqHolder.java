/*
 * Mutable box around one stGetMultiPhotosReq; value stays null until set.
 */
package upp;

public final class stGetMultiPhotosReqHolder
{
    public stGetMultiPhotosReq value;

    public stGetMultiPhotosReqHolder()
    {
    }

    public stGetMultiPhotosReqHolder(stGetMultiPhotosReq value)
    {
        this.value = value;
    }
}
