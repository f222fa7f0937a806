/*
 * Mutable holder for one stModifyAlbumRsp, whose value a callee may replace.
 */
package upp;

public final class stModifyAlbumRspHolder
{

    public stModifyAlbumRspHolder()
    {
    }

    public stModifyAlbumRspHolder(stModifyAlbumRsp value)
    {
        this.value = value;
    }

    public stModifyAlbumRsp value;
}
