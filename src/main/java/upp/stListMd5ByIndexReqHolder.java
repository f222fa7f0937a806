/*
 * Mutable box whose public value a callee can replace for its caller.
 */
package upp;

public final class stListMd5ByIndexReqHolder
{
    public stListMd5ByIndexReq value;

    public stListMd5ByIndexReqHolder()
    {
    }

    public stListMd5ByIndexReqHolder(stListMd5ByIndexReq value)
    {
        this.value = value;
    }
}
