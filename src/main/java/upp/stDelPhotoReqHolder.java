/*
 * Wraps one stDelPhotoReq in a public mutable field for passing by reference.
 */
package upp;

public final class stDelPhotoReqHolder{
    public stDelPhotoReq value;

    public stDelPhotoReqHolder()
    {
    }

    public stDelPhotoReqHolder(stDelPhotoReq __value)
    {
        this.value = __value;
    }
}
