/*
 * Holds one mutable stUppUploadFinishReq reference, null by default, for returning a request
 * through a parameter.
 */
package upp;

public final class stUppUploadFinishReqHolder
{

    public stUppUploadFinishReq value;

    public stUppUploadFinishReqHolder()
    {
    }

    public stUppUploadFinishReqHolder(stUppUploadFinishReq stuppuploadfinishreq)
    {
        value = stuppuploadfinishreq;
    }
}
