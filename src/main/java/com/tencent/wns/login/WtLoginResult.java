/*
 * Login outcome passed to login task callbacks: the error code from BaseResult plus the A2Ticket
 * built from the library's signatures, the account's basic info, a verify-code image and an error
 * message. LoginManager2.onLoginResult fills all of these; results built elsewhere, such as those
 * WtLoginTask.run dispatches itself or the 512 failures from onTaskException, carry only the error
 * code, leaving the other fields null.
 */
package com.tencent.wns.login;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

/**
 * 登录结果
 */
public class WtLoginResult extends BaseResult
{
    /** a2的session信息 */
    private A2Ticket a2Ticket;
    /** 用户信息 */
    private AccountInfo accountInfo;
    /** 验证码图标 */
    private byte[] verifyCodeImage;
    /** 错误详细信息 */
    private String errMsg;
    /** 附加参数 */
    private String extra;

    /** Getter */
    public A2Ticket getA2Ticket()
    {
        return a2Ticket;
    }

    /** Setter */
    public void setA2Ticket(A2Ticket a2Ticket)
    {
        this.a2Ticket = a2Ticket;
    }

    /** Getter */
    public AccountInfo getAccountInfo()
    {
        return accountInfo;
    }

    /** Setter */
    public void setAccountInfo(AccountInfo accountInfo)
    {
        this.accountInfo = accountInfo;
    }

    /** Getter */
    public byte[] getVerifyCodeImage()
    {
        return verifyCodeImage;
    }

    /** Setter */
    public void setVerifyCodeImage(byte[] verifyCodeImage)
    {
        this.verifyCodeImage = verifyCodeImage;
    }

    /** Getter */
    public String getErrMsg()
    {
        return errMsg;
    }

    /** Setter */
    public void setErrMsg(String errMsg)
    {
        this.errMsg = errMsg;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("WtLoginResult [");
        buffer.append("a2Ticket=").append(a2Ticket);
        buffer.append(", accountInfo=").append(accountInfo);
        // The image bytes are reduced to YES or N/A so the string stays short.
        buffer.append(", verifyCodeImage=").append(verifyCodeImage != null ? "YES" : "N/A");
        buffer.append(", extra=").append(this.extra);
        buffer.append(", errCode=").append(getErrCode());
        buffer.append(", errMsg=").append(this.errMsg);
        buffer.append("]");

        return buffer.toString();
    }
}
