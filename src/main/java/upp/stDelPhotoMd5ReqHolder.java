/*
 * Mutable box holding one stDelPhotoMd5Req that a callee can replace.
 */
package upp;

public final class stDelPhotoMd5ReqHolder
{
    public stDelPhotoMd5Req value;

    public stDelPhotoMd5ReqHolder()
    {
    }

    public stDelPhotoMd5ReqHolder(stDelPhotoMd5Req value)
    {
        this.value = value;
    }
}
