/*
 * Mutable holder wrapping one stUppAlbumBiz reference in its public value field.
 */
package upp;

final public class stUppAlbumBizHolder
{
    public upp.stUppAlbumBiz value;

    public stUppAlbumBizHolder()
    {
    }

    public stUppAlbumBizHolder(stUppAlbumBiz value)
    {
        this.value = value;
    }
}
