/*
 * Reads the cell signal level from the TelephonyManager reached through AppContext.
 */
package com.tencent.base.os;

import android.content.Context;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;

public final class TelephonyInfo
{
	private TelephonyInfo()
	{
	}

	/** Cell signal level 0..4, or -1 when unknown. */
	public static int getSignalStrength()
	{
		try
		{
			TelephonyManager tm = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
			SignalStrength s = tm == null ? null : tm.getSignalStrength();
			// No manager (for example before AppContext.init) or no signal reading gives -1.
			return s == null ? -1 : s.getLevel();
		}
		catch (RuntimeException e)
		{
			// Runtime errors from the telephony calls are reported as unknown rather than thrown.
			return -1;
		}
	}
}
