/*
 * Mutable box whose public value a callee can set for the caller.
 */
package upp;

public final class stDelAlbumRspHolder
{
    public stDelAlbumRsp value;

    public stDelAlbumRspHolder()
    {
    }

    public stDelAlbumRspHolder(stDelAlbumRsp value)
    {
        this.value = value;
    }
}
