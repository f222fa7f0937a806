/*
 * Broadcast receiver that maps screen-off and screen-on intents onto the application's background
 * and foreground callbacks. When the app is not already flagged as in the background, screen off
 * calls onEnterBackground and screen on calls onEnterForeground. onScreenOff or onScreenOn runs
 * afterwards regardless. Intents with a null action or any other action are ignored.
 */
package com.tencent.albummanage.global.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听屏幕开关，在非后台状态下切换前后台。
 */
class ScreenStateReceiver extends BroadcastReceiver {
	final BusinessBaseApplication app;
	ScreenStateReceiver(BusinessBaseApplication baseApplication){
		super();
		app = baseApplication;
	}
	   public void onReceive(Context context, Intent i) {
		      String action = i.getAction();
		      if (action != null) {
		          if(action.equals(Intent.ACTION_SCREEN_OFF)){
		        	  com.tencent.albummanage.util.Logger.i("BusinessBaseApplication", "SCREEN OFF,isBackGround:" + app.isInBackgroundFlag());
		              // When the app is already in the background, the transition is skipped, so
		              // turning the screen off does not repeat it.
		              if (!app.isInBackgroundFlag()) {
		                  app.onEnterBackground();
		              }
		              app.onScreenOff();
		          }else if(action.equals(Intent.ACTION_SCREEN_ON)){
		        	  com.tencent.albummanage.util.Logger.i("BusinessBaseApplication", "SCREEN ON,isBackGround:" + app.isInBackgroundFlag());
		        	  if (!app.isInBackgroundFlag()) {
		                  app.onEnterForeground();
		              }
		              app.onScreenOn();
		          }
		      }
		   }
}
