/*
 * Starts Java and native crash reporting, with native dumps under the private "tomb" directory,
 * and forwards a user id once init has run.
 */
package com.tencent.wns.util;

import android.content.Context;

import com.tencent.base.AppContext;
import com.tencent.feedback.eup.CrashReport;

public class CrashReportHelper {
	static boolean initialized = false;
    public static void init(long uin){
    	// Set before the context check, so setUserId still forwards when init found no context.
    	initialized = true;
        Context context = AppContext.getApplicationContext();
        if(context != null){
            CrashReport.initCrashReport(context, false);
            CrashReport.initNativeCrashReport(context, context.getDir("tomb", Context.MODE_PRIVATE) .getAbsolutePath(), false);
        }
    }
    
    public static void setUserId(String uin) {
    	if(initialized)
    		CrashReport.setUserId(AppContext.getApplicationContext(), uin);
    }
    
}
