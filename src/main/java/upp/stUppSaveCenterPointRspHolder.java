/*
 * Holds one mutable stUppSaveCenterPointRsp reference, null by default, so a callee can fill in a
 * response the caller then reads.
 */
package upp;

public final class stUppSaveCenterPointRspHolder
{

    public stUppSaveCenterPointRsp value;

    public stUppSaveCenterPointRspHolder()
    {
    }

    public stUppSaveCenterPointRspHolder(stUppSaveCenterPointRsp stuppsavecenterpointrsp)
    {
        value = stuppsavecenterpointrsp;
    }
}
