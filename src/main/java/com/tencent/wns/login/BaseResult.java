/*
 * Carries the integer error code shared by every result a task dispatches; subclasses add their
 * own fields.
 */
package com.tencent.wns.login;

public class BaseResult
{
    /** 异常码 */
    private int errCode;
    
    /** Getter */
    public int getErrCode()
    {
        return errCode;
    }

    /** Setter */
    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }
}
