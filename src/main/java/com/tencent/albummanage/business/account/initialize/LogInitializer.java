/*
 * Hands all LogUtil output to the app's Logger by installing a proxy. Each of the five levels maps
 * to the Logger method of the same level, while flush goes straight to WnsLogger.
 */
package com.tencent.albummanage.business.account.initialize;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.app.BaseApplication;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.client.WnsLogger;

public final class LogInitializer {

    /**
     * 将 LogUtil 的日志输出转交给应用的日志模块
     */
    public static void initialize(BaseApplication application, boolean isDebug) {
        LogUtil.setProxy(new LogUtil.LogProxy() {
            @Override
            public void v(String tag, String msg) {
                Logger.verbose(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Logger.debug(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Logger.info(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Logger.warn(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Logger.error(tag, msg);
            }

            // Flushing bypasses Logger and calls WnsLogger.flush directly.
            @Override
            public void flush() {
                WnsLogger.flush();
            }
        });
    }
}
