/*
 * Maps an integer server strategy to an address string. Strategies 2 and 3 return fixed host:port
 * literals. Strategy 4 takes AboutActivity's server and also records it in the static server
 * field. Any other value returns defaultServer, which is null.
 */
package com.tencent.albummanage.util;

import com.tencent.albummanage.module.setting.AboutActivity;

public class ServerConfig {
    public static final String defaultServer = null;
    public static String server = null;
    public static String getServerAddress(int serverStrategy) {
        String address;
        switch (serverStrategy) {
            case 2: {
                address = "server-a.example:80";
                break;
            }
            case 3: {
                address = "203.0.113.10:80";
                break;
            }
            case 4: {
                setServer(AboutActivity.getServer());
                address = AboutActivity.getServer();
                break;
            }
            default: {
                address = defaultServer;
                break;
            }
        }
        return address;
    }

    public static void setServer(String server) {
        ServerConfig.server = server;
    }
}
