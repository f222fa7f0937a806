/*
 * Persists the last working TCP and HTTP servers under one key as a single preferences string.
 * Each profile is encoded with ServerProfile.toRecord and read back with fromRecord, and a missing
 * profile is stored as empty text.
 */
package com.tencent.wns.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppContext;

/**
 * Keeps RecentlyServerData per network key in the "wns_servers" preferences, as
 * "tcp record|http record|time".
 */
public class RecentServerStore {

	private SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences("wns_servers", Context.MODE_PRIVATE);
	}

	public RecentlyServerData load(String key) {
		String s = prefs().getString(key, null);
		if (s == null) {
			return null;
		}
		// A limit of -1 keeps trailing empty fields, so "x|y|" gives three parts and then fails at
		// the time parse.
		String[] parts = s.split("\\|", -1);
		if (parts.length < 3) {
			return null;
		}
		RecentlyServerData data = new RecentlyServerData();
		data.setRecentlyTcpServerProfile(ServerProfile.fromRecord(parts[0]));
		data.setRecentlyHttpServerProfile(ServerProfile.fromRecord(parts[1]));
		// An unreadable time drops the whole entry, profiles included.
		try {
			data.setTimeStamp(Long.parseLong(parts[2]));
		} catch (NumberFormatException e) {
			return null;
		}
		return data;
	}

	public void save(String key, RecentlyServerData data) {
		String tcp = data.getRecentlyTcpServerProfile() == null ? "" : data.getRecentlyTcpServerProfile().toRecord();
		String http = data.getRecentlyHttpServerProfile() == null ? "" : data.getRecentlyHttpServerProfile().toRecord();
		// commit writes synchronously before it returns.
		prefs().edit().putString(key, tcp + "|" + http + "|" + data.getTimeStamp()).commit();
	}
}
