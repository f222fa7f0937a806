/*
 * Boxes one stListPhotoByBatchIdReq in a public field so that called code can replace the request
 * a caller passes in.
 */
package upp;

public final class stListPhotoByBatchIdReqHolder
{
    public stListPhotoByBatchIdReq value;

    public stListPhotoByBatchIdReqHolder()
    {
    }

    public stListPhotoByBatchIdReqHolder(stListPhotoByBatchIdReq value)
    {
        this.value = value;
    }
}
