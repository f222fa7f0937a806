/*
 * Holds one stCheckPhotoLimitReq in a public field so a callee can pass a request back.
 */
package upp;

public final class stCheckPhotoLimitReqHolder
{

    public stCheckPhotoLimitReqHolder()
    {
    }

    public stCheckPhotoLimitReqHolder(stCheckPhotoLimitReq value)
    {
        this.value = value;
    }

    public stCheckPhotoLimitReq value;
}
