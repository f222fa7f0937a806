/*
 * Mutable box for one stZzPhotoReq in its public value field, which stays null after the
 * no-argument constructor.
 */
package upp;

public final class stZzPhotoReqHolder
{

    public stZzPhotoReqHolder()
    {
    }

    public stZzPhotoReqHolder(stZzPhotoReq req)
    {
        value = req;
    }

    public stZzPhotoReq value;
}
