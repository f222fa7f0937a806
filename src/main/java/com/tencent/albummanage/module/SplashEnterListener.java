/*
 * Handles the splash's enter button: removes the splash view, clears the first-run flag, and shows
 * the event guide if it hasn't been shown. After that, MainActivity.onCreate shows the splash
 * again only for a new version.
 */
package com.tencent.albummanage.module;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.albummanage.util.SettingUtil;
import com.tencent.albummanage.widget.dialog.EventGuideHelper;

class SplashEnterListener implements View.OnClickListener {
	final MainActivity activity;
	final View splashView;

	SplashEnterListener(MainActivity mainActivity, View view) {
		activity = mainActivity;
		splashView = view;
	}

	@Override
	public void onClick(View v) {
		ViewGroup parent = (ViewGroup) splashView.getParent();
		parent.removeView(splashView);
		SettingUtil.getInstance().setFirstRunDone();

		if (!EventGuideHelper.isGuideShown()) {
			EventGuideHelper.eventGuideEnabled = true;
			EventGuideHelper.showEventGuide(activity);
		}
	}
}
