/*
 * Holds one stZzPhotoByUrlReq in a public field that any caller may replace; it starts null.
 */
package upp;

public final class stZzPhotoByUrlReqHolder
{
    public stZzPhotoByUrlReqHolder()
    {        
    }

    public stZzPhotoByUrlReqHolder(stZzPhotoByUrlReq value)
    {
        this.value = value;
    }

    public stZzPhotoByUrlReq value;

}
