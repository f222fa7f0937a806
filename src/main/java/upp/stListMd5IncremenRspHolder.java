/*
 * Mutable box whose public value a callee can replace for its caller.
 */
package upp;

public final class stListMd5IncremenRspHolder
{
    public stListMd5IncremenRsp value;

    public stListMd5IncremenRspHolder()
    {
    }

    public stListMd5IncremenRspHolder(stListMd5IncremenRsp value)
    {
        this.value = value;
    }
}
