/*
 * Write-only payload describing a security check. It holds an action, an error flag and code, a
 * check type, a message, next and total times, a uin, a signature byte array, a mobile number, a
 * url and picture bytes.
 */
package com.tencent.wns.ipc;

public final class SecurityCheckArgs extends IpcPayload {

    public SecurityCheckArgs() {
    }

    /**
     * Each setter writes its own key, so the order of these calls, such as errCode before
     * hasError, does not change the bundle.
     */
    public SecurityCheckArgs(int action, int hasError, int errCode, int type, String msg, int nextChkTime,
                             int totalTime, long uin, byte[] superSig, String mobile, String url, byte[] pic) {
        setAction(action);
        setErrCode(errCode);
        setHasError(hasError);
        setType(type);
        setMsg(msg);
        setNextChkTime(nextChkTime);
        setTotalTime(totalTime);
        setUin(uin);
        setSuperSig(superSig);
        setMobile(mobile);
        setUrl(url);
        setPic(pic);
    }

    public void setAction(int action) {
        bundle.putInt("action", action);
    }

    public void setErrCode(int errCode) {
        bundle.putInt("errCode", errCode);
    }

    /**
     * hasError is stored as an int rather than a boolean, so callers pass a numeric flag.
     */
    public void setHasError(int hasError) {
        bundle.putInt("hasError", hasError);
    }

    public void setType(int type) {
        bundle.putInt("type", type);
    }

    public void setMsg(String msg) {
        bundle.putString("msg", msg);
    }

    public void setNextChkTime(int nextChkTime) {
        bundle.putInt("nextChkTime", nextChkTime);
    }

    public void setTotalTime(int totalTime) {
        bundle.putInt("totalTime", totalTime);
    }

    public void setUin(long uin) {
        bundle.putLong("uin", uin);
    }

    /**
     * Byte arrays go into the Bundle as given; a null array stores null under its key.
     */
    public void setSuperSig(byte[] sig) {
        bundle.putByteArray("superSig", sig);
    }

    public void setMobile(String mobile) {
        bundle.putString("mobile", mobile);
    }

    public void setUrl(String url) {
        bundle.putString("url", url);
    }

    public void setPic(byte[] pic) {
        bundle.putByteArray("pic", pic);
    }
}
