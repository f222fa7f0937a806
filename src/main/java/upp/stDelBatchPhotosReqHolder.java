/*
 * Mutable box holding one stDelBatchPhotosReq that a callee can replace for the caller.
 */
package upp;

public final class stDelBatchPhotosReqHolder
{
    public stDelBatchPhotosReq value;

    public stDelBatchPhotosReqHolder()
    {
    }

    public stDelBatchPhotosReqHolder(stDelBatchPhotosReq value)
    {
        this.value = value;
    }
}
