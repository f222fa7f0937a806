/*
 * Runs a network reachability diagnosis from several worker threads and reports the outcome
 * through DiagnosisService and a callback. The constructor loads a cached server list from a
 * serialized config file. start() takes a wake lock and a wifi lock, picks a target IP by mobile
 * operator or by DNS, and launches one NetworkDiagnosisThread per port plus one backup thread
 * against a fixed host. Each finished thread is marked in threadFinished; finishDiagnosis does
 * nothing until every slot is set. It then decides success, writes hint text and an error code
 * into DiagnosisService, releases the locks and calls the callback. The instance monitor guards
 * the thread state, and a separate lock object guards the wake lock.
 */
package com.tencent.wns.diagnosis.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.qq.jce.wup.UniAttribute;
import com.tencent.base.AppContext;
import com.tencent.base.os.info.AccessPoint;
import com.tencent.base.os.info.ServiceProvider;
import com.tencent.wns.config.ConfigItem;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.config.ConfigUtil;
import com.tencent.wns.config.OperatorInfoProvider;
import com.tencent.wns.config.Operator;
import com.tencent.wns.config.WnsConfig;
import com.tencent.wns.diagnosis.log.DiagLog;
import com.tencent.wns.diagnosis.util.DiagnosisConstants;
import com.tencent.wns.diagnosis.util.DnsResolver;
import com.tencent.wns.log.WnsLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NetworkDiagnosis implements Diagnosable {

    public static final String[] unicomServerIps = {"203.0.113.1", "203.0.113.2", "203.0.113.3"};
    public static final String[] cmccServerIps = {"203.0.113.4", "203.0.113.5", "203.0.113.6"};
    public static final String[] telecomServerIps = {"203.0.113.7", "203.0.113.8", "203.0.113.9"};

    /**
     * Primary thread i connects to ports[i], and the length of this array sets the number of
     * primary threads.
     */
    public static final int[] ports = new int[]{80, 8080, 443, 14000};
    public static final int[] probeDelays = new int[]{100, 900 + 80, 1200};

    private static final String logTag = NetworkDiagnosis.class.getName();

    /**
     * Raw list of ConfigItem entries parsed from the config file, searched by operator code in
     * startThreads.
     */
    private List ipInfoList = new ArrayList();
    private int threadCount = 4;
    private Object lock = null;
    private Context context = null;
    private PowerManager.WakeLock wakeLock = null;
    private boolean running = false;
    /**
     * One slot per primary thread plus one for the backup thread, which uses index threadCount.
     */
    private boolean[] threadFinished = null;
    private NetworkDiagnosisThread threads[] = null;
    private NetworkDiagnosisThread backupThread = null;
    private DiagnosisCallback callback = null;
    private WifiManager.WifiLock wifiLock = null;
    long uin = 0;
    DiagnosisReport report = null;
    private boolean cancelled = false;
    Handler handler = null;
    float progress = 0;

    /**
     * Name of the serialized config file under the app's private files directory.
     */
    String configFileName = "wns_configV1";

    public NetworkDiagnosis(Context context, long uin, String information, DiagnosisCallback callback, Handler handler, boolean guidSwitch) {
        WnsConfig cfg = ConfigManager.getIns().getServiceConfig();
        // Without a service config the constructor returns at once, leaving context, callback,
        // report and lock all null.
        if (cfg == null) {
            return;
        }
        this.context = context;
        this.callback = callback;
        this.uin = uin;
        this.handler = handler;
        // The report's success flag takes the guidSwitch argument.
        this.report = new DiagnosisReport("Wns.Diagnosis.Network", information, uin, guidSwitch);
        DiagLog.init(this.context, DiagnosisConstants.LOG_DIR, 30);
        DiagLog.configure((int) (cfg.getLong("MaxLogFileSize", 6)),
                  (int) (cfg.getLong("LogCacheTime", 7)));

        DiagLog.info("UIN", String.valueOf(uin));
        DiagLog.info("INFOMATION", (information == null) ? "" : information);
        threads = null;

        lock = new Object();
        // Replaces the initial 4 with ports.length, so adding a port adds a primary thread.
        threadCount = ports.length;

        // Must run after context is set, because readConfigFile returns null when context is null.
        loadConfig();
    }

    /**
     * Indexes outside the array, or calls made after releaseResources has cleared the array, are
     * logged and otherwise ignored.
     */
    synchronized void markThreadFinished(int i) {

        DiagLog.info(logTag, "diagnosis thread " + i + " finished");

        if (threadFinished != null && i < threadFinished.length)
            threadFinished[i] = true;
    }

    /**
     * Returns false while any slot is unset. Once all slots are set, it computes the result, fires
     * the callback and clears threadFinished, so later calls return false and the callback fires
     * once per run.
     */
    synchronized final boolean finishDiagnosis() {
        if (threadFinished != null) {
            for (boolean b : threadFinished) {
                if (!b) {
                    return false;
                }
            }

            boolean netOK = false;
            // The network counts as reachable if any primary thread or the backup thread
            // succeeded.
            for (int i = 0; i < threadCount; i++) {
                if (true == threads[i].isSucceeded()) {
                    netOK = true;
                    break;
                }
            }

            if (backupThread != null && true == backupThread.isSucceeded()) {
                netOK = true;
            }

            // Builds numbered hints. For example, on wifi with wifi info and blocked apps on a
            // non-Xiaomi phone, num moves 1 to 2 to 3, giving entries prefixed 1 and 2.
            if (!netOK) {
                StringBuilder sb = new StringBuilder();
                int num = 1;

                int netType = DiagnosisService.getNetworkType();
                if (netType == ConnectivityManager.TYPE_WIFI) {
                    if (DiagnosisService.getWifiInfo() != null) {
                        sb.append(String.format("%d、", num++));

                        String ssid = DiagnosisService.getSsid();
                        DiagLog.debug(logTag, "SSID = " + ssid);
                        // The error code is overwritten by each later hint, so blocked apps
                        // replace 549 with 550.
                        DiagnosisService.setErrorCode(549);
                        sb.append("您当前连接的是wifi网络(" + ssid
                                  + ")，请检查当前wifi环境是否已经成功连接互联网\n");
                    }

                } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                    sb.append(String.format("%d、", num++));
                    sb.append("您当前连接的是2G/3G网络，请检查网络信号以及移动网关设置\n");
                }

                List<String> appNames = DiagnosisService.getBlockedApps();
                if (appNames != null && appNames.size() > 0) {
                    sb.append(String.format("%d、", num++));
                    DiagnosisService.setErrorCode(550);
                    for (String appName : appNames) {
                        DiagLog.debug(logTag, "appName = " + appName);
                    }

                    String productModel = android.os.Build.MODEL.toUpperCase();
                    String brand = android.os.Build.MANUFACTURER.toUpperCase();

                    // The Xiaomi-specific hint needs both the upper-cased model to contain MI and
                    // the manufacturer to contain XIAOMI; the general hint gets its own number
                    // only when more than one blocked app is listed.
                    if (productModel.contains("MI") && brand.contains("XIAOMI")) {
                        sb.append("请查看是否在“系统与安全”的“网络助手”里有对QQ空间的限制？\n");
                        if (appNames.size() > 1) {
                            sb.append(String.format("%d、", num++));
                            sb.append("智能手机管理类应用可能会禁止QQ空间访问网络，请检查相关软件的设置（如360电脑管家等）");
                        }
                    } else {
                        sb.append("智能手机管理类应用可能会禁止QQ空间访问网络，请检查相关软件的设置（如360电脑管家等）");
                    }
                }

                // When no hint was appended, for example on an unrecognized network type with no
                // blocked apps, a generic message is used instead.
                if (sb != null && sb.toString() != null
                    && sb.toString().length() > 0) {
                    DiagLog.info(logTag, sb.toString());
                    DiagnosisService.setErrorInfo(sb.toString());
                } else {
                    sb.append("网络不可用，请发送诊断报告");
                    DiagnosisService.setErrorInfo(sb.toString());
                }

                this.report.setFinished(true);

            } else {
                DiagnosisService.setErrorCode(0);
                DiagnosisService.setErrorInfo("网络连接正常");
                this.report.setFinished(false);
            }

            DiagLog.info(logTag, "ALL Network DiagnosisThreads are completed!!!");

            // A failure while releasing the locks is caught so that the callback below still runs.
            try {
                releaseResources();
            } catch (Exception e) {
                DiagLog.info(logTag, "exception in cleanup (release wakelock and wifi)");
            }

            if (this.callback != null) {
                // The callback receives DiagnosisService's stored code and info, which
                // startThreads and the branches above have already written.
                this.callback.onDiagnosisResult(DiagnosisService.getErrorCode(), DiagnosisService.getErrorInfo(), this.report);
            }

            return true;
        }

        return false;
    }

    /**
     * Clearing threadFinished is what makes later finishDiagnosis calls return false.
     */
    private void releaseResources() {
        threads = null;
        threadFinished = null;
        backupThread = null;

        releaseWakeLock();
        releaseWifiLock();
    }

    @Override
    public synchronized boolean start() {

        // A second call to start returns false without creating threads or taking locks.
        if (running) {
            DiagLog.info(logTag, "mDiagnosisThread.isAlive() == true");
            return false;
        }

        running = true;
        // Locks are taken before startThreads because a DNS failure there finishes the run
        // synchronously and releases them.
        acquireWakeLock();
        acquireWifiLock();

        startThreads(uin);

        return true;
    }

    @Override
    public synchronized void stop() {
        if (threads != null) {
            for (NetworkDiagnosisThread p : threads) {
                p.cancel();
            }

        }

        if (backupThread != null) {
            backupThread.cancel();
        }

        threads = null;
        backupThread = null;

        releaseResources();
    }

    /**
     * Only one partial wake lock is held at a time; a second acquire while one exists does
     * nothing.
     */
    private void acquireWakeLock() {
        synchronized (lock) {
            if (null != context) {
                if (wakeLock == null) {
                    DiagLog.trace(logTag, "Wakelock ACQUIRED :)");
                    PowerManager pm = (PowerManager) context
                        .getApplicationContext().getSystemService(
                            Context.POWER_SERVICE);
                    wakeLock = pm
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wns");
                    wakeLock.acquire();
                }
            }
        }
    }

    private void releaseWakeLock() {
        synchronized (lock) {
            DiagLog.trace(logTag, "try to unlock");
            if (null != wakeLock) {
                DiagLog.trace(logTag, "Wakelock RELEASED :)");
                wakeLock.release();
                wakeLock = null;
            }
        }
    }

    /**
     * Drops any held wifi lock first, then creates a new one. Because it is not reference counted,
     * a single release frees it however many acquires came before.
     */
    public void acquireWifiLock() {
        DiagLog.debug(logTag, "Taking wifi lock");
        releaseWifiLock();
        if (wifiLock == null) {
            WifiManager manager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
            wifiLock = manager.createWifiLock("com.tencent.wns");
            wifiLock.setReferenceCounted(false);
        }

        wifiLock.acquire();
    }

    public void releaseWifiLock() {
        DiagLog.debug(logTag, "Releasing wifi lock");
        if (wifiLock != null) {
            wifiLock.release();
            wifiLock = null;
        }
    }

    /**
     * Creates the threads, resets DiagnosisService's result and allocates threadCount+1 completion
     * flags before choosing the target IP. A known operator with a cached entry uses that entry's
     * IP; otherwise the default host is resolved. For example, thread 2 then targets that IP on
     * port 443.
     */
    private void startThreads(long uin) {
        threads = new NetworkDiagnosisThread[threadCount];
        for (int i = 0; i < threadCount; i++) {
            threads[i] = new NetworkDiagnosisThread(this);
            threads[i].setIndex(i);
            threads[i].setUin(uin);
            threads[i].setStage(0);
        }

        DiagnosisService.resetResult();
        // one extra slot for the backup thread
        threadFinished = new boolean[threadCount + 1];
        for (int i = 0; i < threadFinished.length; i++) {
            threadFinished[i] = false;
        }

        byte operator_code = getOperatorCode();
        DiagLog.debug(logTag, "operator code = " + operator_code);
        if (operator_code != Operator.CMCC.operatorCode()
            && operator_code != Operator.CMCT.operatorCode()
            && operator_code != Operator.Unicom.operatorCode()) {

            DiagLog.info(logTag, "operator is not known yet.try to resolve default dns.server.example");
            DnsResolver dns = new DnsResolver();
            String defaultIp = dns.resolve("server.example", 20000);
            // If DNS fails, every slot is marked so that finishDiagnosis passes its all-done check
            // at once and reports the timeout message through the callback.
            if (defaultIp == null) {
                DiagLog.debug(logTag, "DNS fail!");
                DiagnosisService.updateProgress(handler, 3, 100);
                DiagnosisService.setErrorInfo("网络连接超时，请手动刷新");
                markAllFinished();
                finishDiagnosis();
                return;
            }

            DiagLog.debug(logTag, "DNS OK IP = " + defaultIp);
            for (int i = 0; i < threadCount; i++) {
                threads[i].setServerConfig(new ConfigItem(defaultIp,
                                                          ports[i], 0, 0));
            }
        } else {
            // Takes the first cached server whose operator matches; with no match the code falls
            // back to the same DNS path as for an unknown operator.
            ConfigItem ipInfo = findIpInfoByOperator(operator_code);
            DiagLog.debug(logTag, "IpInfo is = " + ipInfo);
            if (ipInfo != null) {
                for (int i = 0; i < threadCount; i++) {
                    threads[i].setServerConfig(new ConfigItem(ipInfo.ip, ports[i], 0, 0));
                }
            } else {
                DnsResolver dns = new DnsResolver();
                String defaultIp = dns.resolve("server.example", 20000);
                if (defaultIp == null) {
                    DiagLog.debug(logTag, "DNS fail!");
                    DiagnosisService.updateProgress(handler, 3, 100);
                    DiagnosisService.setErrorInfo("网络连接超时，请手动刷新");
                    markAllFinished();
                    finishDiagnosis();
                    return;
                }

                DiagLog.debug(logTag, "DNS OK IP = " + defaultIp);
                for (int i = 0; i < threadCount; i++) {
                    threads[i].setServerConfig(new ConfigItem(defaultIp,
                                                              ports[i], 0, 0));
                }
            }
        }

        // Threads start only after every server config is set.
        for (int i = 0; i < threadCount; i++) {
            threads[i].start();
        }

        // The backup thread gets index threadCount, the extra completion slot, and a fixed host on
        // port 80.
        startBackupThread(uin, threadCount);
    }

    private void startBackupThread(long uin, int index) {
        backupThread = new NetworkDiagnosisThread(this);
        backupThread.setIndex(index);
        backupThread.setUin(uin);
        backupThread.setServerConfig(new ConfigItem("backup.server.example", 80, 0, 0));
        backupThread.setStage(0);
        backupThread.start();
    }

    /**
     * Returns an operator code from the active network. On wifi the code comes from the operator
     * string in OperatorInfoProvider's map, and a parse or lookup failure gives the WIFI code. On
     * mobile it comes from the provider name of the APN. With no manager or no active network it
     * returns Unknown.
     */
    public synchronized byte getOperatorCode() {
        byte ret = 0;
        ConnectivityManager connectionMgr = (ConnectivityManager) AppContext
            .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectionMgr == null) {
            ret = Operator.Unknown.operatorCode();
            return ret;
        }

        NetworkInfo networkInfo = connectionMgr.getActiveNetworkInfo();
        if (null != networkInfo) {
            int type = networkInfo.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                try {
                    Map infoMap = OperatorInfoProvider.getInfo();
                    if (null == infoMap) {
                        ret = Operator.Unknown.operatorCode();
                        return ret;
                    }

                    String operatorCode = (String) (infoMap
                                                    .get(ConfigUtil.KEY_OPERATOR));
                    if (null == operatorCode) {
                        ret = Operator.Unknown.operatorCode();
                    } else {
                        // The parsed int is cast to byte, keeping only the low 8 bits, so "300"
                        // becomes 44.
                        ret = (byte) Integer.parseInt(operatorCode);
                    }
                } catch (NumberFormatException e) {
                    WnsLog.error(logTag, "NumberFormatException fail!");
                    ret = Operator.WIFI.operatorCode();
                } catch (Exception e) {
                    WnsLog.error(logTag, "Exception");
                    ret = Operator.WIFI.operatorCode();
                }
            } else {
                try {
                    AccessPoint apn = AccessPoint.forName(networkInfo
                                                          .getExtraInfo());
                    if (null == apn) {
                        ret = Operator.Unknown.operatorCode();
                        return ret;
                    }

                    ServiceProvider mSP = apn.getProvider();
                    if (null == mSP) {
                        ret = Operator.Unknown.operatorCode();
                        return ret;
                    }

                    String providerName = mSP.getName();
                    ret = Operator.getProviderCode(providerName);
                } catch (Exception e) {
                    WnsLog.error(logTag, "Exception");
                    ret = Operator.WIFI.operatorCode();
                }
            }
        } else {
            ret = Operator.Unknown.operatorCode();
        }

        return ret;
    }

    /**
     * Reads the byte array stored under WNSServerList, decodes it, parses its OptimumIP string
     * into ConfigItem entries and replaces ipInfoList with them, tagged type 1.
     */
    public synchronized void loadServerList(Map option) {

        String key = new String("WNSServerList");
        if ((option != null) && (option.containsKey(key))) {
            byte[] by = (byte[]) (option.get(key));

            if (by != null) {
                UniAttribute uniAttr = new UniAttribute();
                uniAttr.decode(by);
                String sOptimumIp = (String) uniAttr.get("OptimumIP");

                List servers = ConfigUtil.parseServerList(sOptimumIp);
                List list = null;
                list = ipInfoList;

                copyServers(servers, list, 1);

            }
        }
    }

    /**
     * Clears dest only when both lists are present, so a null source leaves the existing list
     * untouched.
     */
    public void copyServers(List src, List dest, int type) {
        if ((src != null) && (dest != null)) {
            dest.clear();
            appendServers(src, dest, type);
        }
    }

    private void appendServers(List src, List dest, int type) {
        WnsLog.info(logTag, "saveToDabaBase type = " + type + " size = " + src.size());

        // Each item's type is overwritten in place, so the source items are changed as well.
        for (ConfigItem ci : (List<ConfigItem>) src) {
            ci.type = type;
            dest.add(ci);
        }
    }

    private ConfigItem findIpInfoByOperator(byte operator_code) {
        for (ConfigItem ipInfo : (List<ConfigItem>) ipInfoList) {
            if (operator_code == ipInfo.operator) {
                return ipInfo;
            }
        }

        return null;
    }

    /**
     * A missing or unreadable file leaves ipInfoList empty, which sends startThreads down the DNS
     * path even for known operators.
     */
    public void loadConfig() {
        synchronized (this) {
            Map values = readConfigFile(configFileName, context);
            if (values != null) {
                loadServerList(values);
                WnsLog.info(logTag, "config file exists!");
            } else {
                WnsLog.error(logTag, "config file not exists!");

            }
        }
    }

    /**
     * Checks that the file exists before openFileInput, so a missing file returns null instead of
     * reaching the exception path. Any read or deserialization error also returns null, and the
     * stream is closed in finally.
     */
    public Map readConfigFile(String fileName, Context context) {
        Map values = null;
        if (fileName != null && context != null) {
            synchronized (this) {
                ObjectInputStream input = null;
                try {
                    String path = context.getFilesDir().getAbsolutePath()
                                  + File.separator + fileName;
                    File file = new File(path);
                    if (file.exists()) {
                        FileInputStream fis = context.openFileInput(fileName);
                        if (fis != null) {
                            input = new ObjectInputStream(
                                new BufferedInputStream(fis));
                            values = (Map) input.readObject();
                        }

                    }
                } catch (Exception e) {
                    Log.e(logTag, "loadConfig fail", e);
                    values = null;
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            WnsLog.info(logTag, "loadConfig fail", e);
                        }
                    }
                }
            }
        }
        return values;
    }

    /**
     * Used only on DNS failure, after threadFinished has been allocated, so that finishDiagnosis
     * can complete without any thread running.
     */
    private synchronized void markAllFinished() {
        for (int i = 0; i < threadFinished.length; i++) {
            threadFinished[i] = true;
        }
    }
}
