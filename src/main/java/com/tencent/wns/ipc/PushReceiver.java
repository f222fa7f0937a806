package com.tencent.wns.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.base.AppContext;
import com.tencent.wns.data.PushData;

/**
 * 应用程序需要继承PushReceiver类，并重写onPushReceived()方法，处理接收到的推送数据。
 *
 */
public abstract class PushReceiver extends BroadcastReceiver
{
	/**
	 * Built once at class load, e.g. "wns.push.to." followed by the package name, so only
	 * broadcasts for this app match.
	 */
	public static String pushAction = String.format("wns.push.to.%s", AppContext.getPackageName());

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// The action is built from the receiving context: the receiver may be created before
		// AppContext knows the package, which pushAction depends on.
		if (String.format("wns.push.to.%s", context.getPackageName()).equals(intent.getAction()))
		{
			int type = intent.getIntExtra("push.type", 0);
			if (type == 1)
			{
				//收到推送数据
				onPushReceived(PushData.fromIntent(intent));
			}
			else if (type == 2)
			{
				//推送数据已被清除
				onPushCleared();
			}
		}
	}

    /**
     * 推送数据到来时回调此函数。
     * @param pushes 推送数据
     * @see PushData
     */
    public abstract boolean onPushReceived(PushData[] pushes);

    /**
     * 推送数据被清除之后，会回调此函数，应用程序可自己实现此函数。
     */
    public void onPushCleared()
    {
    }
}
