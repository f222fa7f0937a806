/*
 * Supplies thresholds for filtering photos and a flag for a debug environment. Width, height and
 * size are read from a comma-separated app config value, with defaults 200, 200 and 30 KB. The
 * folder white list comes from ConfigConstants. The debug flag is read once from an asset file and
 * cached as a three-state int.
 */
package com.tencent.albummanage.business.filter;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.global.config.AppConfig;
import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Config {
    private static final String TAG = "Config";
    /**
     * Positions in the comma-separated value; "300,400,51200" gives width 300, height 400 and size
     * 51200.
     */
    private static final int CONFIG_WIDTH = 0;
    private static final int CONFIG_HEIGHT = 1;
    private static final int CONFIG_SIZE = 2;

    /**
     * 30 * 1024 = 30720 bytes.
     */
    private long DEFAULT_SIZE = 30 * 1024;
    private int DEFAULT_WIDTH = 200;
    private int DEFAULT_HEIGHT = 200;
    private List DEFAULT_WHITE_LIST = new ArrayList();

    private static Config config;
    private static final Object lock = new Object();
    /**
     * -1 means not checked yet, 0 means not debug, 1 means debug.
     */
    private static int isDebugEnv = -1;
    private static String dirName = "debugEnv.ini";

    /**
     * The instance is created at most once, and the white list is filled only at that creation.
     */
    public static Config getInstance() {
        if (config == null) {
            synchronized (lock) {
                if (config == null) {
                    config = new Config();
                    Collections.addAll(config.DEFAULT_WHITE_LIST, ConfigConstants.photoFolderNames);
                }
            }
        }
        return config;
    }

    public static boolean isDebugEnv() {
        Context context = BusinessBaseApplication.getAppContext();
        if (isDebugEnv == -1) {
            // Set before reading, so a missing asset or a failed read is not retried and counts as
            // not debug.
            isDebugEnv = 0;
            InputStream input = null;
            try {
                input = context.getAssets().open(dirName);
                // The whole asset must equal exactly "debugEnv=true"; a trailing newline or space
                // makes it false.
                if (readTextFile(input).equals("debugEnv=" + String.valueOf(true))) {
                    isDebugEnv = 1;
                    return true;
                }
            } catch (IOException e) {

            }
        } else if (isDebugEnv == 1)
            return true;

        return false;
    }

    /**
     * Copies the stream through a 1 KB buffer and decodes it with the platform default charset; on
     * an IOException it returns whatever was read so far.
     */
    private static String readTextFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
        }
        return outputStream.toString();
    }

    /**
     * Long.parseLong throws NumberFormatException if the configured entry is not numeric.
     */
    public long getSize() {
        String configString = getConfig(CONFIG_SIZE, "" + DEFAULT_SIZE);
        return Long.parseLong(configString);
    }

    public int getWidth() {
        String configString = getConfig(CONFIG_WIDTH, "" + DEFAULT_WIDTH);
        return Integer.parseInt(configString);
    }

    public int getHeight() {
        String configString = getConfig(CONFIG_HEIGHT, "" + DEFAULT_HEIGHT);
        return Integer.parseInt(configString);
    }

    /**
     * Reads the "DirBlackList" key of the "AlbummanagerSetting" section; an empty or absent value
     * gives defaultString unchanged.
     */
    public static String getConfig(int type, String defaultString) {
        Logger.info(TAG, "getConfig");
        String configString = AppConfig.getInstance().getValueOrDefault(
            "AlbummanagerSetting", "DirBlackList", "");
        Logger.verbose(TAG, "configString");
        if (!TextUtils.isEmpty(configString)) {
            String[] keyValues = configString.split(",");
            Logger.verbose(TAG, "keyValues dirs " + keyValues);

            if (keyValues[type] != null) {
                defaultString = keyValues[type];
            }
        }
        return defaultString;
    }

    /**
     * Returns the live list, so changes made by callers are seen by everyone.
     */
    public List getWhiteList() {
        return DEFAULT_WHITE_LIST;
    }

}
