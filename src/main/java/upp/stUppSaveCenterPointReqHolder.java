/*
 * Carries one mutable stUppSaveCenterPointReq reference, null until set, so a callee can hand a
 * request back to its caller.
 */
package upp;

public final class stUppSaveCenterPointReqHolder
{

    public stUppSaveCenterPointReq value;

    public stUppSaveCenterPointReqHolder()
    {
    }

    public stUppSaveCenterPointReqHolder(stUppSaveCenterPointReq stuppsavecenterpointreq)
    {
        value = stuppsavecenterpointreq;
    }
}
