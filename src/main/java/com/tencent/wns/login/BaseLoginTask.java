/*
 * Base unit of work for login and registration requests: a Runnable identified by a key built from
 * name and appId, carrying one direct callback plus extra listeners. submit hands the task to
 * LoginManager2, which runs it on its worker thread or, when a task with the same key is already
 * pending, attaches this task's callback to that pending task instead. dispatchResult then fans a
 * single result out to the callback and to every listener.
 */
package com.tencent.wns.login;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 登录模块各功能任务的基础类
 * </p>
 * 
 * 任务的接收者 （A1登录，账号密码登录，注册等）
 */
public class BaseLoginTask implements Runnable
{

    /** 任务创建时间 */
    private long createTime = System.currentTimeMillis();
    /** 任务回调 */
    private TaskCallback callback;
    /** 监听者集合 */
    private List listeners;
    /** 任务指向用户账号 */
    private String name;
    /** 任务指向应用id */
    private long appId;

    /**
     * Does nothing here; subclasses such as WtLoginTask put their request in run, which executes
     * on the manager's worker thread.
     */
    public void run()
    {

    }

    /** 提交任务 */
    public void submit()
    {
        LoginManager2.getInstance().submitTask(this);
    }

    /** 分发处理用户数据 */
    public void dispatchResult(BaseResult baseResult)
    {
        // The direct callback is notified first, before any listener attached by duplicate
        // submissions.
        if (callback != null)
        {
            callback.onResult(this, baseResult);
        }

        List snapshot = null;
        // Listeners are copied under the task's own monitor, the same one addListener uses, so a
        // listener added during dispatch cannot disturb the loop, and the callbacks run without
        // holding the lock.
        synchronized (this)
        {
            if (listeners != null)
            {
                snapshot = new ArrayList(listeners);
            }
        }

        if (snapshot != null)
        {
            for (Iterator it = snapshot.iterator(); it.hasNext();)
            {
                TaskCallback taskCallback = (TaskCallback) it.next();

                taskCallback.onResult(this, baseResult);
            }
        }
    }

    /** Getter */
    public String getName()
    {
        return name;
    }

    /** Setter */
    public void setName(String name)
    {
        this.name = name;
    }

    /** Getter */
    public long getAppId()
    {
        return appId;
    }

    /** Setter */
    public void setAppId(long appId)
    {
        this.appId = appId;
    }

    /** Getter */
    public long getCreateTime()
    {
        return createTime;
    }

    /** Setter */
    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    /** Getter */
    public TaskCallback getCallback()
    {

        return callback;
    }

    /** Setter */
    public void setCallback(TaskCallback callback)
    {
        this.callback = callback;
    }

    /** The task's id in logs: its key. */
    public String getId()
    {
        return getTaskKey();
    }

    /** 获取任务唯一key */
    public String getTaskKey()
    {
        String taskKey = null;
        // Example: name "u" and appId 5 give "#u#5", and a null name gives "#null#5"; WtLoginTask
        // overrides this with its own format.
        taskKey = "#" + getName() + "#" + getAppId();

        return taskKey;
    }

    /** 添加监听 */
    public void addListener(TaskCallback listener)
    {
        synchronized (this)
        {
            if (listeners == null)
            {
                listeners = new ArrayList();
            }
            listeners.add(listener);
        }
    }

}
