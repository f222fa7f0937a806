/*
 * Wraps one stAlbumCoverCenterPoint in a public mutable field so a callee can hand a value back.
 */
package upp;

public final class stAlbumCoverCenterPointHolder
{

    public stAlbumCoverCenterPointHolder()
    {
    }

    public stAlbumCoverCenterPointHolder(stAlbumCoverCenterPoint value)
    {
        this.value = value;
    }

    public stAlbumCoverCenterPoint value;
}
