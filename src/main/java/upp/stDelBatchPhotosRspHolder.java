/*
 * Mutable box holding one stDelBatchPhotosRsp that a callee can replace for the caller.
 */
package upp;

public final class stDelBatchPhotosRspHolder
{
    public stDelBatchPhotosRsp value;

    public stDelBatchPhotosRspHolder()
    {
    }

    public stDelBatchPhotosRspHolder(stDelBatchPhotosRsp value)
    {
        this.value = value;
    }
}
