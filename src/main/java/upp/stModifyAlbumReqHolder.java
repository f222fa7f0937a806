/*
 * Mutable holder for one stModifyAlbumReq, whose value a callee may replace.
 */
package upp;

public final class stModifyAlbumReqHolder
{

    public stModifyAlbumReqHolder()
    {
    }

    public stModifyAlbumReqHolder(stModifyAlbumReq value)
    {
        this.value = value;
    }

    public stModifyAlbumReq value;
}
