/*
 * Holds one stListPhotoByBatchIdRsp in a public field so a callee can hand a reply back through an
 * argument.
 */
package upp;

public final class stListPhotoByBatchIdRspHolder
{
    public stListPhotoByBatchIdRsp value;

    public stListPhotoByBatchIdRspHolder()
   {
    }

    public stListPhotoByBatchIdRspHolder(stListPhotoByBatchIdRsp value)
  {
        this.value = value;
    }
}
