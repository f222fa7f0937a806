/*
 * Mutable box holding one stListQunPhotoTopNReq, so a callee can replace the caller's reference.
 */
package upp;

public final class stListQunPhotoTopNReqHolder
{

    public stListQunPhotoTopNReqHolder()
    {
    }

    public stListQunPhotoTopNReqHolder(stListQunPhotoTopNReq value)
    {
        this.value = value;
    }

    public stListQunPhotoTopNReq value;
}
