/*
 * Mutable box for one stListMd5Rsp that a callee can replace.
 */
package upp;

public final class stListMd5RspHolder
{
    public stListMd5Rsp value;

    public stListMd5RspHolder()
    {
    }

    public stListMd5RspHolder(stListMd5Rsp value)
    {
        this.value = value;
    }
}
