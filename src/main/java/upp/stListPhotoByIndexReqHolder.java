/*
 * Wraps one stListPhotoByIndexReq in a public field so that called code can replace a caller's
 * request.
 */
package upp;

public final class stListPhotoByIndexReqHolder
{
    public stListPhotoByIndexReq value;

    public stListPhotoByIndexReqHolder()
    {
    }

    public stListPhotoByIndexReqHolder(stListPhotoByIndexReq value)
    {
        this.value = value;
    }
}
