package com.tencent.wns.login;

/**
 * A verify-code query of a phone login; the SDK's answer completes the task whose key is
 * taskName of the query code (0x12C verify, 0x12D close).
 */
public class QueryTask extends BaseLoginTask
{
    private int code;

    public QueryTask(String name, int code)
    {
        setName(name);
        this.code = code;
    }

    public static String taskName(int code)
    {
        return "Query#" + code;
    }

    @Override
    public String getTaskKey()
    {
        return taskName(code);
    }
}
