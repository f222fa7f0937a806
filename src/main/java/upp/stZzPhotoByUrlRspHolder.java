/*
 * Holds one stZzPhotoByUrlRsp in a public field that any caller may replace; it starts null.
 */
package upp;

public final class stZzPhotoByUrlRspHolder
{
    public stZzPhotoByUrlRspHolder()
    {        
    }

    public stZzPhotoByUrlRspHolder(stZzPhotoByUrlRsp value)
    {
        this.value = value;
    }

    public stZzPhotoByUrlRsp value;

}
