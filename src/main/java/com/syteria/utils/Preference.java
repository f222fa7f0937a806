package com.syteria.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preference
{
	private Preference()
	{
	}

	/** The app-wide private preferences file of that name, the same one getSharedPreferences(name) opens. */
	public static SharedPreferences getGlobalPreference(Context context, String name)
	{
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
