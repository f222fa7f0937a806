package com.tencent.wns.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppContext;

/**
 * The service's own preferences file ("wns_data").
 */
public class Preferences {

	private static SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences("wns_data", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String def) {
		return prefs().getString(key, def);
	}

	/** An editor that removes key; put a value into it to replace the stored one. */
	public static SharedPreferences.Editor getEditor(String key) {
		return prefs().edit().remove(key);
	}

	public static SharedPreferences.Editor putString(String key, String value) {
		return prefs().edit().putString(key, value);
	}
}
