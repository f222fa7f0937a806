/*
 * Holds one mutable stUppUploadFinishRsp reference, null by default, so a callee can return a
 * response through it.
 */
package upp;

public final class stUppUploadFinishRspHolder
{

    public stUppUploadFinishRsp value;

    public stUppUploadFinishRspHolder()
    {
    }

    public stUppUploadFinishRspHolder(stUppUploadFinishRsp stuppuploadfinishrsp)
    {
        value = stuppuploadfinishrsp;
    }
}
