/*
 * Process-wide singleton that stores configuration as a map from a status name to a map of
 * key/value strings, read through null-safe lookups. As an EventSource it also announces blacklist
 * changes. updateBlackList compares the incoming text with the last value saved under
 * "blackListConfig" in settings. When they differ, it fires event 12290 to observers and sends a
 * "broadcast.config.update" broadcast carrying the new text.
 */
package com.tencent.albummanage.global.config;

import android.content.Intent;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.component.utils.eventoriginal.EventSource;

import java.util.HashMap;

/**
 * 整个应用的配置文件访问器。
 */
public final class AppConfig extends EventSource {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static AppConfig Instance = new AppConfig();
	// 保存所有配置项[<String,HashMap<String,String>>]
	private HashMap configs = new HashMap();

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		return Instance;
	}

	/**
	 * Returns null if either argument is null, if the status has no inner map, or if the key is
	 * absent.
	 */
	public String getValue(String status, String key) {
		if (status == null || key == null) {
			return null;
		}
		HashMap configItem = (HashMap) configs.get(status);
		if (configItem != null) {
			return (String) configItem.get(key);
		}
		return null;
	}

	/**
	 * The stored value wins, and defaultvalue is returned only when getValue yields null.
	 */
	public String getValueOrDefault(String status, String key, String defaultvalue) {
		String value = getValue(status, key);
		if (value != null) {
			return value;
		} else {
			return defaultvalue;
		}
	}

	public void updateBlackList(String blackListConfig) {
		if (blackListConfig != null) {
			String lastConfig = SettingUtil.getInstance().getStringSetting("blackListConfig");
			// Equal strings take the else branch, so resending the same blacklist raises no event
			// or broadcast.
			if (!lastConfig.equals(blackListConfig)) {
				com.tencent.albummanage.util.Logger.w("AlbumConfig"," need update blackListConfig: " +blackListConfig + " lastconfig " + lastConfig );
				notifyEvent(12290,
						new Object[] {});
				Intent intent = new Intent();
				intent.setAction("broadcast.config.update");
				intent.putExtra("blackListConfig", blackListConfig);
				// The broadcast goes through the application context, so it does not depend on any
				// activity being alive.
				BusinessBaseApplication.getAppContext().sendBroadcast(intent);
			} else {
				com.tencent.albummanage.util.Logger.e("AlbumConfig","no need to update blackConfig!!!: lastConfig : " +lastConfig + " newConfig: " + blackListConfig );
			}
		}
	}
}
