/*
 * Wraps one stDelPhotoMd5Rsp in a public mutable field so it can be passed and replaced by
 * reference.
 */
package upp;

public final class stDelPhotoMd5RspHolder{
    public stDelPhotoMd5Rsp value;

    public stDelPhotoMd5RspHolder()
    {
    }

    public stDelPhotoMd5RspHolder(stDelPhotoMd5Rsp __value)
    {
        this.value = __value;
    }
}
