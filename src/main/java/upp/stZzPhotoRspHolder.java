/*
 * Mutable box for one stZzPhotoRsp in its public value field, which stays null by default.
 */
package upp;

public final class stZzPhotoRspHolder
{

    public stZzPhotoRspHolder()
    {
    }

    public stZzPhotoRspHolder(stZzPhotoRsp rsp)
    {
        value = rsp;
    }

    public stZzPhotoRsp value;
}
