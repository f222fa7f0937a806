/*
 * Holds build constants and, after init, version and channel data read from the installed package
 * and the qua.ini asset. init runs the readers once: package name first, because both version
 * readers look it up, then version code, version name, channel, and last the QUA string built from
 * name, build number and channel. Getters return the raw fields, so before init they yield null or
 * the defaults.
 */
package com.tencent.wnshelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Config {

    public static final int WNS_APP_ID = 0;
    public static final int APP_ID = 0;

    /**
     * 版本使能标记
     * */
    public final static int RELEASE = 1;

    /**
     * 应用版本
     * */
    public final static String BUILD = "1.0.0";

    /**
     * 版本类型
     * */
    public final static String VERSION = "2";

    /**
     * 应用名字
     * */
    public final static String COMMAND_PREFIX = "albumManage";

    // -------------------------default----------------------------------------
    public static final String ENCODE_NAME = "utf-8";

    /**
     * Transfer timeout in milliseconds (15 seconds); WnsRequestDispatcher falls back to it when a
     * request gives none.
     */
    public static final int TRANSFER_TIMEOUT = 15 * 1000;

    /**
     * default qua
     * */
    public static String QUA = "V1_AND_PM_1.0.0_2_RDM_T";

    /** 包名 */
    private static String packageName;
    /** 版本号 */
    private static int versionCode = 0;
    private static String builderNumber;

    /** 版本名 */
    private static String versionName;

    /**
     * Channel default; it survives when qua.ini cannot be opened or has no qua= line.
     */
    private static String channelId_vertype = "HDBM_T";

    /** 版本号 */
    private static String RELEASE_VERSION = "";

    /**
     * Makes init run once; later calls do nothing, even with another context.
     */
    private static boolean isInited = false;

    public static void init(Context ctx) {
        if (!isInited) {
            packageName = ctx.getPackageName();
            initVersionCode(ctx);
            initVersionName(ctx);
            initChannelId(ctx);
            // Must run last, since it reads versionName, builderNumber and channelId_vertype set
            // by the calls above.
            initQUA();
            isInited = true;
        }
    }

    private static void initVersionCode(Context ctx) {
        // If the package is not found the exception is swallowed and versionCode keeps 0.
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * 版本名称按最后一个'.'拆分为版本名和构建号
     */
    private static void initVersionName(Context ctx) {
        String fullBuilderNumber = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            fullBuilderNumber = pi.versionName;
        } catch (Exception ex) {
            Log.e("Config get versiongName", ex.getMessage(), ex);
        }
        int split = fullBuilderNumber.lastIndexOf('.');
        versionName = split < 0 ? fullBuilderNumber : fullBuilderNumber.substring(0, split);
        builderNumber = split < 0 ? "" : fullBuilderNumber.substring(split + 1, fullBuilderNumber.length());
    }

    /**
     * 从assets下的qua.ini读取渠道号
     */
    private static void initChannelId(Context ctx) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(ctx.getResources().getAssets().open("qua.ini")));
            if (reader != null) {
                try {
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // Lines of one character or less are skipped; the first line containing
                        // qua= ends the loop.
                        if (line != null && line.length() > 1) {
                            int index = line.indexOf("qua=");
                            if (index >= 0) {
                                // Drops the first four characters and trims, so "qua= RDM_T "
                                // gives "RDM_T".
                                String tmpQua = line.substring("qua=".length()).trim();
                                channelId_vertype = tmpQua;
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Config get channelId_vertype", ex.getMessage(), ex);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
        }
        // Only an empty value read from the file reaches this fallback.
        if (channelId_vertype == null || channelId_vertype.length() <= 0) {
            channelId_vertype = "RDM_T";
        }
    }

    private static void initQUA() {
        // Version 1.2.3, build 456 and channel HDBM_T yield V1_AND_PM_1.2.3_456_HDBM_T.
        QUA = "V1_" + "AND_" + "PM" + "_" + versionName + "_" + builderNumber + "_" + channelId_vertype;
        RELEASE_VERSION = "AND_PM_" + versionName;
        // Channels starting with RDM add _RDM, e.g. AND_PM_1.2.3_RDM for RDM_T.
        if (channelId_vertype.startsWith("RDM")) {
            RELEASE_VERSION += "_RDM";
        }
    }

    public static String getPackageNameForResource() {
        // Returns a fixed name, independent of the package name read in init.
        return "com.tencent.albummanage";
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return packageName;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取版本名
     *
     * @return 版本名
     */
    public static String getVersionName() {
        return versionName;
    }

    public static String getBuildNumber() { return builderNumber; }

    public static String getQUA() {
        return QUA;
    }

    public static String getChannelId() {
        return channelId_vertype;
    }
}
