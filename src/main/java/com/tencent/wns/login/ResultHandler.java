/*
 * Narrows TaskCallback to query results: onResult casts to QueryTask and StatePassResult, and
 * throws ClassCastException for any other types.
 */
package com.tencent.wns.login;

public abstract class ResultHandler
	implements TaskCallback
{
	@Override
	public void onResult(BaseLoginTask task, BaseResult result)
	{
		handleResult((QueryTask)task, (StatePassResult)result);
	}

	public abstract void handleResult(QueryTask task, StatePassResult result);
}
