package com.tencent.wns.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.base.AppContext;
import com.tencent.wns.log.WnsLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Set;

/**
 * Singleton holding the merged config: section name mapped to an encoded UniAttribute byte array.
 * Observers receive the full map on each change.
 */
public class ConfigManager extends Observable
{
  /**
   * Created eagerly, so the config file is read when the class first loads.
   */
  private static ConfigManager instance = new ConfigManager();
  WnsConfig serviceConfig = null;

  ConfigUtil reportConfig = null;
  String configFileName = "wns_configV1";
  Map configMap = null;
  String prefsName = "wns_data";
  String cookies = null;
  int configVersion = 0;
  Context context = null;

  private ConfigManager()
  {
    this.serviceConfig = new WnsConfig();
    this.reportConfig = new ConfigUtil();
    init();
  }

  public static synchronized ConfigManager getInstance() {
    return instance;
  }

  public static ConfigManager getIns() {
    return getInstance();
  }

  public void init()
  {
    synchronized (this) {
      this.context = AppContext.getContext();
      this.configMap = loadConfigFile(this.configFileName, this.context);
      // If the file decodes, it is logged, pushed to the config holders and broadcast. If decoding
      // fails, the file is deleted and the manager starts empty with cleared cookies, the same as
      // when no file exists.
      if (this.configMap != null)
        try {
          printConfigAsync(this.configMap);
          distributeConfig(this.configMap);
          notifyConfigChanged(this.configMap);
          WnsLog.info("ConfigManager", "config file exists!");
        } catch (JceDecodeException localJceDecodeException) {
          deleteConfigFile(this.configFileName, this.context);
          this.configMap = new HashMap();
          saveCookies("");
          WnsLog.info("ConfigManager", "config file is broken", localJceDecodeException);
        }
      else {
        this.configMap = new HashMap();
        saveCookies("");
        WnsLog.warn("ConfigManager", "config file not exists!");
      }
    }
  }

  private synchronized void saveCookies(String paramString) {
    // A null value is ignored. Any other value, including "", replaces both the in-memory copy and
    // the stored preference.
    if (paramString != null) {
      this.cookies = paramString;
      WnsLog.info("ConfigManager", "Cookies updated, length = " + this.cookies.length());
      if (this.context != null) {
        SharedPreferences.Editor localEditor = this.context.getSharedPreferences(this.prefsName, 0).edit();
        localEditor.putString("Cookies", paramString);
        commitEditor(localEditor);
      }
    }
  }

  private synchronized void setConfigVersion(int paramInt) {
    this.configVersion = paramInt;
  }

  public synchronized String getCookies() {
    // Read lazily from preferences, and only while nothing is cached. It defaults to "".
    if ((this.cookies == null) && (this.context != null)) {
      SharedPreferences localSharedPreferences = this.context.getSharedPreferences(this.prefsName, 0);
      this.cookies = localSharedPreferences.getString("Cookies", "");
    }
    return this.cookies;
  }

  public synchronized int getConfigVersion() {
    return this.configVersion;
  }

  public Map loadConfigFile(String paramString, Context paramContext)
  {
    // Returns null for null arguments, a missing file, or any read or cast failure. Callers treat
    // null as having no config.
    if ((paramString == null) || (paramContext == null))
      return null;
    synchronized (this) {
      ObjectInputStream localObjectInputStream = null;
      try {
        String str1 = paramContext.getFilesDir().getAbsolutePath() + File.separator + paramString;
        if (!new File(str1).exists())
          return null;
        FileInputStream localFileInputStream = paramContext.openFileInput(paramString);
        if (localFileInputStream == null)
          return null;
        localObjectInputStream = new ObjectInputStream(new BufferedInputStream(localFileInputStream));
        return (Map) localObjectInputStream.readObject();
      } catch (Exception localException) {
        Log.e("ConfigManager", "loadConfig fail", localException);
        return null;
      } finally {
        if (localObjectInputStream != null) {
          try {
            localObjectInputStream.close();
          } catch (IOException localIOException) {
            WnsLog.info("ConfigManager", "loadConfig fail", localIOException);
          }
        }
      }
    }
  }

  public static void printConfigItem(Map paramMap, String paramString) {
    try {
      if ((paramMap != null) && (paramMap.keySet().contains(paramString))) {
        // Each value must be a byte array. Any decode or cast failure is only logged.
        byte[] arrayOfByte = (byte[])paramMap.get(paramString);
        if (arrayOfByte != null) {
          UniAttribute localUniAttribute = new UniAttribute();
          localUniAttribute.decode(arrayOfByte);
          Set localSet = localUniAttribute.getKeySet();
          WnsLog.info("ConfigManager", "mainKey = " + paramString);
          Iterator localIterator = localSet.iterator();
          while (localIterator.hasNext()) {
            String str = (String)localIterator.next();
            WnsLog.info("ConfigManager", str + " = " + String.valueOf((Object) localUniAttribute.get(str)));
          }
        }
      }
    } catch (Exception localException) {
      WnsLog.info("ConfigManager", "print config item fail", localException);
    }
  }

  public void printConfigAsync(Map paramMap) {
    if (paramMap != null) {
      // A snapshot of the entries, so the print thread iterates a separate map while merges keep
      // changing configMap.
      Map localMap = new HashMap(paramMap);
      new Thread(new PrintConfigTask(this, localMap)).start();
    }
  }

  public void updateConfig(String paramString, int paramInt, Map paramMap) {
    synchronized (this) {
      // The version is stored even for a null or empty map. Cookies, config and file change only
      // for a non-empty map.
      setConfigVersion(paramInt);
      if ((paramMap != null) && (!paramMap.isEmpty())) {
        saveCookies(paramString);
        // The holders get only the new entries, while observers below get the whole merged map.
        distributeConfig(paramMap);
        saveConfigFile(paramMap, this.configFileName);
        notifyConfigChanged(this.configMap);
      }
    }
  }

  private void distributeConfig(Map paramMap) {
    if (paramMap != null) {
      this.serviceConfig.update(paramMap);
      this.reportConfig.update(paramMap);
    }
  }

  public void saveConfigFile(Map paramMap, String paramString) {
    if (paramMap != null)
      synchronized (this) {
        ObjectOutputStream localObjectOutputStream = null;
        try {
          // The merge into configMap happens even without a context. In that case only the write
          // is skipped, and the full merged map is what gets written.
          if (mergeConfig(this.configMap, paramMap)) {
            // nothing to write without a context
            if (this.context == null)
              return;
            FileOutputStream localFileOutputStream = this.context.openFileOutput(paramString, 0);
            localObjectOutputStream = new ObjectOutputStream(new BufferedOutputStream(localFileOutputStream));
            localObjectOutputStream.writeObject(this.configMap);
          }
        }
        catch (Exception localException) {
          WnsLog.info("ConfigManager", "saveConfig fail", localException);
        }
        finally {
          if (localObjectOutputStream != null)
            try {
              localObjectOutputStream.close();
            } catch (IOException localIOException) {
              WnsLog.info("ConfigManager", "saveConfig fail", localIOException);
            }
        }
      }
  }

  /**
   * New sections are copied as they are. Existing sections are merged field by field, so new
   * values win and old-only fields stay: old {a=1,b=2} plus new {b=3,c=4} gives {a=1,b=3,c=4}. A
   * decode failure throws out of the loop, leaving earlier sections merged. Returns false only for
   * a null map.
   */
  synchronized boolean mergeConfig(Map paramMap1, Map paramMap2) {
    if ((paramMap1 != null) && (paramMap2 != null)) {
      Set localSet1 = paramMap2.keySet();
      Iterator localIterator1 = localSet1.iterator();
      while (localIterator1.hasNext()) {
        String str1 = (String)localIterator1.next();
        if (!paramMap1.containsKey(str1)) {
          paramMap1.put(str1, paramMap2.get(str1));
        } else {
          byte[] arrayOfByte1 = (byte[])paramMap1.get(str1);
          UniAttribute localUniAttribute1 = new UniAttribute();
          localUniAttribute1.setEncodeName("UTF-8");
          localUniAttribute1.decode(arrayOfByte1);
          byte[] arrayOfByte2 = (byte[])paramMap2.get(str1);
          UniAttribute localUniAttribute2 = new UniAttribute();
          localUniAttribute2.setEncodeName("UTF-8");
          localUniAttribute2.decode(arrayOfByte2);
          Set localSet2 = localUniAttribute2.getKeySet();
          Iterator localIterator2 = localSet2.iterator();
          while (localIterator2.hasNext()) {
            String str2 = (String)localIterator2.next();
            localUniAttribute1.put(str2, localUniAttribute2.get(str2));
            WnsLog.info("ConfigManager", "destBody " + str2 + " = " + String.valueOf((Object) localUniAttribute1.get(str2)));
          }
          paramMap1.put(str1, localUniAttribute1.encode());
        }
      }
      return true;
    }
    return false;
  }

  public void notifyConfigChanged(Map paramMap) {
    synchronized (this) {
      try {
        // Without setChanged, notifyObservers informs no one.
        setChanged();
        notifyObservers(paramMap);
      } catch (Exception localException) {
        WnsLog.info("ConfigManager", "notifyUpdateConfig fail!", localException);
      }
    }
  }

  public WnsConfig getServiceConfig() {
    return this.serviceConfig;
  }

  public ConfigUtil getReportConfig() {
    return this.reportConfig;
  }

  public synchronized Map getConfigMap() {
    return this.configMap;
  }

  private void deleteConfigFile(String paramString, Context paramContext) {
    if ((paramString != null) && (paramContext != null)) {
      synchronized (this) {
        try {
          String str = paramContext.getFilesDir().getAbsolutePath() + File.separator + paramString;
          File localFile = new File(str);
          if (localFile.exists())
            localFile.delete();
        } catch (Exception localException) {
          WnsLog.info("ConfigManager", "delete Config fail!", localException);
        }
      }
    }
  }

  @SuppressLint({"NewApi"})
  private boolean commitEditor(SharedPreferences.Editor paramEditor) {
    // apply writes asynchronously and gives no result, so true is returned. Below API 9, commit is
    // used and its result is returned.
    if (Build.VERSION.SDK_INT >= 9) {
      paramEditor.apply();
      return true;
    }
    return paramEditor.commit();
  }
}
