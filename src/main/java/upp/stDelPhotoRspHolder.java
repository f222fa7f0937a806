/*
 * Wraps one stDelPhotoRsp in a public mutable field for passing by reference.
 */
package upp;

public final class stDelPhotoRspHolder{
    public stDelPhotoRsp value;

    public stDelPhotoRspHolder()
    {
    }

    public stDelPhotoRspHolder(stDelPhotoRsp __value)
    {
        this.value = __value;
    }
}
