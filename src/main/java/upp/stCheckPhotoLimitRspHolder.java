/*
 * Holds one stCheckPhotoLimitRsp in a public field so a callee can return a response through it.
 */
package upp;

public final class stCheckPhotoLimitRspHolder
{

    public stCheckPhotoLimitRspHolder()
    {
    }

    public stCheckPhotoLimitRspHolder(stCheckPhotoLimitRsp value)
    {
        this.value = value;
    }

    public stCheckPhotoLimitRsp value;
}
