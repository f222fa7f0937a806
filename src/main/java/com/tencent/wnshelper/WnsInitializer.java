package com.tencent.wnshelper;

import android.content.Context;

import com.tencent.albummanage.business.account.login.WnsClientInn;
import com.tencent.albummanage.util.AppSettings;
import com.tencent.wns.client.WnsClientApi;
import com.tencent.wns.data.BusinessType;
import com.tencent.wns.data.Client;

/**
 * Starts the long connection once the application has started: the server the settings chose
 * (AppSettings' WNS server, "host:port") becomes the client's debug server, and with connect the
 * WNS service is bound now rather than on the first request.
 */
public class WnsInitializer {

    /**
     * The application as the WNS service knows it: app id, version code, QUA and version name
     * (Client's serviceId, versionCode, qua and versionName).
     */
    public static Client buildClient() {
        return new Client(Config.WNS_APP_ID, Config.getVersionCode(), Config.getQUA(), Config.getVersionName(),
                Config.getBuildNumber(), 0, BusinessType.SIMPLE);
    }

    public static void initialize(Context context, boolean connect) {
        Config.init(context);
        WnsClientApi client = WnsClientInn.getInstance().getWnsClient();
        String server = AppSettings.getInstance().getUploadServerWns();
        if (server != null && server.length() > 0) {
            client.setDebugServer(server);
        }
        if (connect) {
            client.setBackground(false);
        }
    }
}
