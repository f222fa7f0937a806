/*
 * Login request whose integer action selects what run does on the manager's worker thread:
 * password or A1 login, session refresh, ticket sync, local ticket use, picture verification, or
 * login without a password. Its key has the form "Login#name#appId#subAppId", the same format
 * LoginManager2 rebuilds from library callbacks, so the two must agree. run dispatches the result
 * itself only when executeAction returns something other than 257; with 257 the result arrives
 * later through the helper's callback and LoginManager2.completeTask.
 */
package com.tencent.wns.login;

import com.tencent.base.AppContext;

import oicq.wlogin_sdk.request.WUserSigInfo;

/**
 * <p>
 * 登陆任务
 * </p>
 */
public class WtLoginTask extends BaseLoginTask
{
    /** 任务的行为 */
    private int action;
    /** 来源应用id */
    private long sourceAppId;
    /** 子应用id */
    private long subAppId;
    /** 请求参数 */
    private byte[] param;
    /** 任务的附加参数 */
    private Object extra;

    {
        // Default source appId; the six-argument constructor overwrites it.
        sourceAppId = 549000910L;
    }

    /** 构建登录Key标识 */
    public static String buildLoginKey(String name, long appId, long subAppId)
    {
        StringBuilder s = new StringBuilder();
        // Example: name "u", appId 1 and subAppId 2 give "Login#u#1#2".
        s.append("Login").append('#').append(name).append('#').append(appId).append('#').append(subAppId);
        return s.toString();
    }

    public WtLoginTask()
    {

    }

    public WtLoginTask(String name, int action, byte[] param, long sourceAppId, long appId, long subAppId)
    {
        setName(name);
        setAction(action);
        setSourceAppId(sourceAppId);

        setParam(param);

        // Picture actions ignore the given appId and subAppId: 106 uses 0 and -2, 105 uses 0 and
        // -1, the values LoginHelper reports in those callbacks, so the task key matches the
        // result.
        if (action == 106)
        {
            setAppId(0);
            setSubAppId(-2);
        }
        else if (action == 105)
        {
            setAppId(0);
            setSubAppId(-1);
        }
        else
        {
            setAppId(appId);
            setSubAppId(subAppId);
        }
    }

    @Override
    public void run()
    {
        // convertErrCode maps a library return of -1001 to 257, so that return also leaves
        // dispatch to the callback.
        int errCode = executeAction(getAction());
        // 257表示结果将异步回调
        if (errCode != 257)
        {
            WtLoginResult result = new WtLoginResult();
            result.setErrCode(errCode);

            dispatchResult(result);
        }
    }

    /** 获取异步任务KEY */
    @Override
    public String getTaskKey()
    {
        return buildLoginKey(getName(), getAppId(), getSubAppId());
    }

    /** 根据行为代码执行登入请求 */
    public int executeAction(int action)
    {
        int result;
        LoginHelper helper = LoginManager2.getGlobalHelper();
        switch (action)
        {
        // MD5密码登录
        case 100:
        {
            result = helper.loginWithCredentials(getName(), getAppId(), getSubAppId(), null, getParam(), null);
            break;
        }
        // A1登录
        case 101:
        {
            byte[] a1 = helper.GetA1ByAccount(getName(), getAppId());
            result = helper.loginWithCredentials(getName(), getAppId(), getSubAppId(), null, null, a1);
            break;
        }
        // 刷新Session, 需要密码时改用A1登录
        case 102:
        {
            Boolean ret = helper.IsNeedLoginWithPasswd(getName(), getSourceAppId());
            if (ret)
            {
                result = executeAction(101);
            }
            else
            {
                result = helper.refreshSt(getName(), getSourceAppId(), getSubAppId(), getAppId());
            }
            break;
        }
        // 同步票据后登录
        case 103:
        {
            SyncTask task = new SyncTask();
            // The sync finishes outside this method; WtLoginTaskCallback then passes its
            // credentials to getStWithThreeSigs, whose callback completes this task through
            // LoginManager2.
            task.start(AppContext.getContext(), (int) getSourceAppId(), getName(), new WtLoginTaskCallback(this));

            result = 257;
            break;
        }
        // 使用本地票据
        case 104:
        {
            WUserSigInfo userSigInfo = helper.GetLocalSig(getName(), getAppId());
            // The local signature, possibly null, is pushed synchronously through the normal
            // result path with code 0, so LoginManager2 completes this task before run resumes;
            // 257 then stops run from dispatching a second time.
            helper.notifyLoginResult(getName(), getAppId(), getSubAppId(), userSigInfo, null, 0, false);

            result = 257;
            break;
        }
        // 提交验证码
        case 105:
        {
            // Key fields are reset here too so a task made with the no-argument constructor still
            // matches the picture-check callback.
            setAppId(0);
            setSubAppId(-1);

            result = helper.checkPictureAndGetSt(getName(), getParam());
            break;
        }
        // 刷新验证码
        case 106:
        {
            setAppId(0);
            setSubAppId(-2);

            result = helper.refreshPictureData(getName());
            break;
        }
        case 107:
        {
            result = helper.getStWithoutPasswd(getName(), getSourceAppId(), getSubAppId());
            break;
        }
        default:
            // Unknown actions fail at once with 522, which run dispatches directly.
            result = 522;
            break;
        }

        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("WtLoginTask [");
        sb.append("action=").append(this.action);
        sb.append(", sourceAppId=").append(this.sourceAppId);
        sb.append(", subAppId=").append(this.subAppId);
        // param is shown only as present or absent.
        sb.append(", param=").append(this.param == null ? "<NULL>" : "<OK>");
        sb.append(", extra=").append(this.extra);
        sb.append("]");

        return sb.toString();
    }

    /** Getter */
    public int getAction()
    {
        return action;
    }

    /** Setter */
    public void setAction(int action)
    {
        this.action = action;
    }

    /** Getter */
    public long getSourceAppId()
    {
        return sourceAppId;
    }

    /** Setter */
    public void setSourceAppId(long sourceAppId)
    {
        this.sourceAppId = sourceAppId;
    }

    /** Getter */
    public long getSubAppId()
    {
        return subAppId;
    }

    /** Setter */
    public void setSubAppId(long subAppId)
    {
        this.subAppId = subAppId;
    }

    /** Getter */
    public byte[] getParam()
    {
        return param;
    }

    /** Setter */
    public void setParam(byte[] param)
    {
        this.param = param;
    }

    /** Getter */
    public Object getExtra()
    {
        return extra;
    }

    /** Setter */
    public void setExtra(Object extra)
    {
        this.extra = extra;
    }
}
