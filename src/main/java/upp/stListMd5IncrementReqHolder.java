/*
 * Mutable box whose public value a callee can replace for its caller.
 */
package upp;

public final class stListMd5IncrementReqHolder
{
    public stListMd5IncrementReq value;

    public stListMd5IncrementReqHolder()
    {
    }

    public stListMd5IncrementReqHolder(stListMd5IncrementReq value)
    {
        this.value = value;
    }
}
