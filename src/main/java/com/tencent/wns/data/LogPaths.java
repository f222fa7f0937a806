/*
 * LogPaths gives the log directory as a relative path, joined with File.separator.
 */
package com.tencent.wns.data;

import java.io.File;

/** 日志存放路径 */
public interface LogPaths {

    public static final String LOG_DIR = ""
    		+ "Tencent" + File.separator + "wns" + File.separator + "Logs";
}
