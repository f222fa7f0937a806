/*
 * Mutable box holding one stListQunPhotoTopNRsp, so a callee can replace the caller's reference.
 */
package upp;

public final class stListQunPhotoTopNRspHolder
{

    public stListQunPhotoTopNRspHolder()
    {
    }

    public stListQunPhotoTopNRspHolder(stListQunPhotoTopNRsp value)
    {
        this.value = value;
    }

    public stListQunPhotoTopNRsp value;
}
