/*
 * Adapts the login library's WtloginHelper to this module. Request methods forward their arguments
 * to the library and pass its return code through convertErrCode. The overridden On* callbacks
 * funnel into notifyLoginResult, notifyRegStatus or notifyRegQueryResult, which forward to the
 * single LoginListener held here, the manager when built by HelperInitTask. The appId, subAppId
 * and code values chosen in those callbacks must reproduce the keys under which LoginManager2
 * keeps pending tasks, or a result finds no task to complete.
 */
package com.tencent.wns.login;

import android.content.Context;

import java.io.UnsupportedEncodingException;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.request.WtloginHelper;
import oicq.wlogin_sdk.sharemem.WloginSimpleInfo;
import oicq.wlogin_sdk.tools.ErrMsg;
import oicq.wlogin_sdk.tools.util;

import com.tencent.base.util.StringUtils;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.log.WnsLog;

/**
 * Helper回调处理器聚合类 <br/> (继承自{@link oicq.wlogin_sdk.request.WtloginHelper})
 */
public class LoginHelper extends WtloginHelper
{
    private LoginListener listener;

    public LoginHelper(Context context, LoginListener listener)
    {
        super(context);

        setListener(listener);
        SetTimeOut(20000);
    }

    public void setListener(LoginListener listener)
    {
        this.listener = listener;
    }

    public LoginListener getListener()
    {
        return listener;
    }

    /**
     * 登录逻辑
     * 
     * @param account
     *            账号
     * @param appId
     *            应用id
     * @param subAppId
     *            子应用id
     * @param passwd
     *            登录密码 (与passwdByte, passwdSig互斥)
     * @param passwdByte
     *            登录的密码的MD5计算后的字节形式 (与passwd, passwdSig互斥)
     * @param passwdSig
     *            串a1 (与passwd, passwdByte互斥)
     */
    public int loginWithCredentials(String account, long appId, long subAppId, String passwd, byte[] passwdByte,
            byte[] passwdSig)
    {
        int nResult = 512;
        WUserSigInfo userSigInfo = new WUserSigInfo();

        // WTLoginWithPassword
        if (passwd != null)
        {
            // Credential precedence is passwd, then passwdByte, then passwdSig: the first non-null
            // one wins and the rest are ignored, so the A1 branch runs whenever both other
            // arguments are null, even if passwdSig is null too.
            nResult = convertErrCode(this.GetStWithPasswd(account, appId, 209650, subAppId, null, false,
                    passwd, userSigInfo, null, 0));
        }
        // WTLoginWithMD5Password
        else if (passwdByte != null)
        {
            String encryptPwd = null;
            try
            {
                // ISO-8859-1 maps each byte to exactly one char, so the hashed bytes pass through
                // the String parameter without loss; this call differs from the plain-password one
                // only in its boolean argument being true. The 512 set above is returned only if
                // this conversion throws.
                encryptPwd = new String(passwdByte, "ISO-8859-1");
            }
            catch (UnsupportedEncodingException e)
            {
                return nResult;
            }

            nResult = convertErrCode(this.GetStWithPasswd(account, appId, 209650, subAppId, null, true,
                    encryptPwd, userSigInfo, null, 0));
        }
        // WTLoginWithA1
        else
        {
            // The A1 signature travels inside the WUserSigInfo, while the password argument is
            // null.
            userSigInfo._userPasswdSig = passwdSig;

            nResult = convertErrCode(this.GetStWithPasswd(account, appId, 209650, subAppId, null, false, null,
                    userSigInfo, null, 0));
        }

        return nResult;
    }

    /**
     * 自动登录.
     * 
     * @param account
     *            账号
     * @param sourceAppId
     *            登录应用id
     * @param subAppId
     *            子应用id
     */
    public int getStWithoutPasswd(String account, long sourceAppId, long subAppId)
    {
        int nResult = convertErrCode(GetStWithoutPasswd(account, sourceAppId, 715019303L, -1L, 16576,
                subAppId, null, new WUserSigInfo(), null, null, 0));

        return nResult;
    }

    /**
     * 刷新Session.
     * 
     * @param account
     *            账号
     * @param sourceAppId
     *            登录应用id
     * @param subAppId
     *            子应用id
     * @param appId
     *            应用id
     */
    public int refreshSt(String account, long sourceAppId, long subAppId, long appId)
    {
        int nResult = convertErrCode(GetStWithoutPasswd(account, sourceAppId, appId, -1L, 209650,
                subAppId, null, new WUserSigInfo(), null, null, 0));

        return nResult;
    }

    /** 提交图片验证码并获取票据,不带用户名密码 */
    public int checkPictureAndGetSt(String account, byte[] vpic)
    {
        final int result = convertErrCode(CheckPictureAndGetSt(account, vpic, new WUserSigInfo(), 0));

        return result;
    }

    /** 使用a2、d2和key三个票据获取身份信息. */
    public int getStWithThreeSigs(final String account, final long appId, final long subAppId, final byte[] a2,
            final byte[] d2, final byte[] key)
    {
        // With any of the three signatures missing, no request is made; a failure with code 0x210
        // is fed straight into the OnGetStWithoutPasswd callback so the waiting login task still
        // completes, and source appId 16 makes that callback flag the result as a local login.
        if (a2 == null || d2 == null || key == null)
        {
            int dummyError = 0x210;

            OnGetStWithoutPasswd(account, 16L, appId, 209650, subAppId, null, null, null, dummyError);
        }
        else
        {
            byte[][] newSigs = null;

            // Signature bundle layout: slot 0 holds the single byte 1, then a2, d2 and key in that
            // order.
            byte[][] sigKeys = new byte[4][];
            sigKeys[0] = new byte[1];
            sigKeys[0][0] = (byte) 1;
            sigKeys[1] = a2;
            sigKeys[2] = d2;
            sigKeys[3] = key;

            int result = this.GetStWithoutPasswd(account, 16, appId, -1, 209650, subAppId, null, new WUserSigInfo(),
                    newSigs, sigKeys, 0);

            // Any return other than -1001 is reported at once through the callback, again with
            // source appId 16; -1001 is not forwarded here.
            if (result != -1001)
            {
                OnGetStWithoutPasswd(account, 16, appId, 209650, subAppId, null, null, null, result);
            }
        }

        // Always returns convertErrCode(-1001), that is -744 + 1001 = 257, the value WtLoginTask
        // treats as an asynchronous result, whichever branch ran above.
        return convertErrCode(-1001);
    }

    /** 刷新验证码图片，不带用户名密码 */
    public int refreshPictureData(String account)
    {
        final int result = convertErrCode(RefreshPictureData(account, 0));

        return result;
    }

    public long getUin(String account)
    {
        long result = 0L;

        // An account rejected by StringUtils.isEmpty yields 0. Accounts of at most 10 characters
        // that parse as a long are returned directly, e.g. "12345" gives 12345; longer or
        // non-numeric ones are resolved through GetBasicUserInfo and its _uin field.
        if (!StringUtils.isEmpty(account))
        {
            if (account.length() < 11)
            {
                try
                {
                    return Long.parseLong(account);
                }
                catch (NumberFormatException e)
                {
                }
            }

            WloginSimpleInfo info = new WloginSimpleInfo();
            GetBasicUserInfo(account, info);
            result = info._uin;
        }

        return result;
    }

    /** 注册-查询账号 */
    public int queryRegAccount(String phone, int opCode, long appId)
    {
        int result = RegQueryAccount(opCode, phone.getBytes(), appId);

        return convertErrCode(result);
    }

    /** 注册-上传手机号 */
    public int submitRegMobile(String countryCode, String mobile, long uin, String signature, int appId, int subAppId,
            int flag)
    {
        int result = RegSubmitMobile(countryCode.getBytes(), mobile.getBytes(), signature.getBytes(), appId, subAppId, flag, uin);

        return convertErrCode(result);
    }

    /** 注册-提交短信验证码检查 */
    public int submitRegMsgChk(String verifyCode)
    {
        int result = RegSubmitMsgChk(verifyCode);

        return convertErrCode(result);
    }

    /** 注册-下发短信 */
    public int requestRegResendMsg()
    {
        int result = RegRequestServerResendMsg();

        return convertErrCode(result);
    }

    /** 注册-再次下发短信 */
    public int requestRegResendMsgAgain()
    {
        // Sends the same RegRequestServerResendMsg request as requestRegResendMsg.
        int result = RegRequestServerResendMsg();

        return convertErrCode(result);
    }

    /** 注册-最终注册 */
    public int getRegAccount(String nickname, String password, String signature, int nResendCount)
    {
        int result = RegGetAccount(nickname, password, signature, nResendCount);

        return convertErrCode(result);
    }

    /** 手机登录-提交验证码 */
    public int verifyCode(String account, long appId, boolean allow, byte[] code, int[] appIds, int subAppId)
    {
        int result = VerifyCode(account, appId, allow, code, appIds, subAppId);

        return convertErrCode(result);
    }

    public int closeCode(String account, long appId, byte[] closeCode, int subSigMap, byte[][] subAppId)
    {
        return convertErrCode(CloseCode(account, appId, closeCode, subSigMap, subAppId));
    }

    // LoginHelperCallback

    @Override
    public void OnException(Exception exception, int httpCode)
    {
        // Failures on the library's asynchronous thread are logged and passed on with the HTTP
        // code; LoginManager2.onTaskException then fails all pending WtLoginTask entries.
        WnsLog.exception("WtLogin", "WtLogin 异步线程出现异常 ", exception);

        if (getListener() != null)
        {
            getListener().onTaskException(httpCode);
        }
    }

    @Override
    public void OnRegError(int errCode)
    {
        // Registration errors are logged and forwarded; LoginManager2.onRegError completes every
        // pending RegisterTask with this code.
        WnsLog.error("WtLogin", "WtLogin 注册发生错误 => " + errCode);

        if (getListener() != null)
        {
            getListener().onRegError(errCode);
        }
    }

    @Override
    public void OnGetStWithPasswd(final String account, final long appId, int sigMap, long subAppId,
            String pushUin, final WUserSigInfo userSigInfo, final int errorCode)
    {
        // Both password-login callbacks drop sigMap, pushUin and the extra lists and report a
        // non-local login.
        notifyLoginResult(account, appId, subAppId, userSigInfo, null, errorCode, false);
    }

    @Override
    public void OnGetStWithPasswd(final String account, final long appId, int sigMap, long subAppId,
            long[] subAppIdList, String pushUin, final WUserSigInfo userSigInfo, byte[][] extendInfo, int errorCode)
    {
        notifyLoginResult(account, appId, subAppId, userSigInfo, null, errorCode, false);
    }

    @Override
    public void OnGetStWithoutPasswd(final String account, long sourceAppId, final long appId, int sigMap,
            long subAppId, final WUserSigInfo userSigInfo, final int errorCode)
    {
        // isLocalLogin is true only for sourceAppId 16, the value getStWithThreeSigs uses for
        // signature-based logins.
        notifyLoginResult(account, appId, subAppId, userSigInfo, null, errorCode, sourceAppId == 16);
    }

    @Override
    public void OnGetStWithoutPasswd(final String account, long sourceAppId, final long appId, int sigMap,
            long subAppId, long[] backupAppIdList, final WUserSigInfo userSigInfo, byte[][] extendInfo, final int errorCode)
    {
        notifyLoginResult(account, appId, subAppId, userSigInfo, null, errorCode, sourceAppId == 16);
    }

    @Override
    public void OnCheckPictureAndGetSt(final String account, byte[] pictureData, final WUserSigInfo userSigInfo,
            final int errorCode)
    {
        // appId 0 and subAppId -1 match what WtLoginTask sets for action 105, so buildLoginKey
        // yields the same key, e.g. "Login#u#0#-1" for account "u", and the picture-check task is
        // found.
        notifyLoginResult(account, 0, -1, userSigInfo, null, errorCode, false);
    }

    @Override
    public void OnCheckPictureAndGetSt(final String account, byte[] pictureData, final WUserSigInfo userSigInfo,
            byte[][] extendInfo, final int errorCode)
    {
        notifyLoginResult(account, 0, -1, userSigInfo, null, errorCode, false);
    }

    @Override
    public void OnRefreshPictureData(String account, final byte[] pictureData, final int errorCode)
    {
        // subAppId -2 mirrors action 106; pictureData rides in the data argument, which
        // onLoginResult stores as the verify-code image when the code is not 2.
        notifyLoginResult(account, 0, -2, null, pictureData, errorCode, false);
    }

    @Override
    public void OnRegSubmitMsgChk(final int errorCode)
    {
        // Each registration callback tags its result with its own regCode, which LoginManager2
        // turns into the pending RegisterTask key through RegisterTask.taskName, so the codes used
        // here must agree with that method.
        notifyRegStatus(0xF0, 0, errorCode, null, 0, 0, 0, null, null, null, null);
    }

    @Override
    public void OnRegRequestServerResendMsg(final int errorCode, final int nCountSMS, final int nCountVoice)
    {
        notifyRegStatus(0xDC, 0, errorCode, null, nCountSMS, nCountVoice, 0, null, null, null, null);
    }

    @Override
    public void OnRegGetAccount(final int errorCode, final long uin, final byte[] account)
    {
        notifyRegStatus(0xFA, 0, errorCode, null, 0, 0, uin, account, null, null, null);
    }

    @Override
    public void OnRegQueryClientSendedMsgStatus(final int errorCode, final int nCountSMS, final int nCountVoice)
    {
        notifyRegStatus(0xE6, 0, errorCode, null, nCountSMS, nCountVoice, 0, null, null, null, null);
    }

    @Override
    public void OnRegQueryAccount(final int errorCode, final byte[] account)
    {
        String s = null;
        if (account != null)
        {
            s = new String(account);
        }

        notifyRegStatus(0xC8, 0, errorCode, s, 0, 0, 0, null, null, null, null);
    }

    @Override
    public void OnRegCheckDownloadMsg(final int errorCode, final String domain)
    {
        // The four OnRegCheck* callbacks share regCode 0xD2 and differ only in flags, so they all
        // complete the same pending task key.
        notifyRegStatus(0xD2, 0xD3, errorCode, domain, 0, 0, 0, null, null, null, null);
    }

    @Override
    public void OnRegCheckUploadMsg(final String account, final String message)
    {
        notifyRegStatus(0xD2, 0xD4, 0, message, 0, 0, 0, null, account, null, null);
    }

    @Override
    public void OnRegCheckValidImg(byte[] signature, final byte[] data)
    {
        notifyRegStatus(0xD2, 0xD6, 0, null, 0, 0, 0, data, null, null, signature);
    }

    @Override
    public void OnRegCheckValidUrl(final String url)
    {
        notifyRegStatus(0xD2, 0xD5, 0, null, 0, 0, 0, null, null, url, null);
    }

    @Override
    public void OnVerifyCode(final String account, byte[] nameVoice, final long appId, byte[][] backupAppIdList,
            final byte[] code, final int errorCode)
    {
        // Verify and close results use request codes 0x12C and 0x12D, which LoginManager2 maps to
        // QueryTask keys; the error code is converted in notifyRegQueryResult.
        notifyRegQueryResult(0x12C, account, nameVoice, code, appId, errorCode, backupAppIdList);
    }

    @Override
    public void OnCloseCode(final String account, byte[] nameVoice, final long sigMap, final byte[] result,
                            final int errorCode)
    {
        notifyRegQueryResult(0x12D, account, nameVoice, result, sigMap, errorCode, (byte[][]) null);
    }

    // ================================================================
    // Utilities
    // ================================================================
    public void notifyLoginResult(final String account, final long appId, final long subAppId, final WUserSigInfo userSigInfo,
            byte[] data, final int errorCode, boolean isLocalLogin)
    {
        if (listener != null)
        {
            // Negative library codes are mapped here before reaching the listener.
            int errorCodeWrap = convertErrCode(errorCode);
            ErrMsg errMsg = GetLastErrMsg();
            // Prefers the library's last error message and falls back to the text ErrorCodes gives
            // for the converted code.
            String errMessage = (errMsg == null ? ErrorCodes.getErrorMessage(errorCodeWrap) : errMsg.getMessage());

            listener.onLoginResult(account, appId, subAppId, userSigInfo, data, errorCodeWrap, isLocalLogin, errMessage);
        }
    }

    public void notifyRegStatus(int regCode, int flags, int errorCode, String message, int state, int type, long time,
            byte[] data, String account, String token, byte[] signature)
    {
        if (listener != null)
        {
            // Unlike the other two notify methods, errorCode is forwarded without convertErrCode.
            listener.onRegStatus(regCode, flags, errorCode, message, state, type, time, data, account, token, signature);
        }
    }

    public void notifyRegQueryResult(int requestCode, String account, byte[] appName, byte[] errMsg, long time,
            int errorCode, byte[][] backupList)
    {
        if (listener != null)
        {
            listener.onRegQueryResult(requestCode, account, appName, errMsg, time, convertErrCode(errorCode), backupList);
        }
    }

    public int convertErrCode(int nResult)
    {
        // Negative codes are folded to -744 - n, e.g. -1001 becomes 257 and -1 becomes -743; zero
        // and positive codes pass through unchanged.
        if (nResult < 0)
        {
            nResult = -744 - nResult;
        }
        return nResult;
    }

    /**
     * Scans a buffer laid out as a 4-byte entry count followed by entries of a 1-byte key length,
     * key bytes, a 4-byte value length and value bytes, and returns the value whose key is
     * "pic_reason". Null comes back for a buffer of 3 bytes or fewer, an entry that runs past the
     * end, or no match; strings use the platform default charset and each pair is logged at debug
     * level.
     */
    public static String parsePictureReason(String account, byte[] buffer)
    {
        String notFound = null;

        if ((buffer == null) || (buffer.length <= 3))
        {
            return notFound;
        }

        int n = util.buf_to_int32(buffer, 0);

        int j = 4;
        for (int k = 0; k < n; k++)
        {
            // Each field's length is checked against the remaining buffer before it is read;
            // running past the end returns null.
            if (buffer.length < j + 1)
            {
                return notFound;
            }

            int i = util.buf_to_int8(buffer, j);
            j++;

            if (buffer.length < j + i)
            {
                return notFound;
            }
            String key = new String(buffer, j, i);
            j += i;

            if (buffer.length < j + 4)
            {
                return notFound;
            }
            i = util.buf_to_int32(buffer, j);
            j += 4;

            if (buffer.length < j + i)
            {
                return notFound;
            }
            String value = new String(buffer, j, i);
            j += i;

            WnsLog.debug("WtLogin", "key_data:" + key + " value:" + value);

            if (!key.equals("pic_reason"))
            {
                continue;
            }

            return value;
        }

        return notFound;
    }
}
