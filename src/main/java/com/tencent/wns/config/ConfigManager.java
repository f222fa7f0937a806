/*
 * Holds the client configuration as a map from section name to encoded UniAttribute bytes and
 * persists it with Java serialization in the app's files directory. The singleton loads the file
 * on construction and passes the map to WnsConfig and ConfigUtil, then notifies Observable
 * observers. updateConfig stores cookies and version, merges incoming sections key by key into the
 * held map, writes the whole map back and notifies again. Cookies are kept in memory and in
 * SharedPreferences. Most methods synchronize on the instance.
 */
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

public class ConfigManager extends Observable
{
  /**
   * Eagerly created, so the constructor and init() run when the class initializes, and AppContext
   * must already have a context at that point.
   */
  private static ConfigManager instance = new ConfigManager();
  WnsConfig serviceConfig = null;

  ConfigUtil reportConfig = null;
  /**
   * File name under the app's private files directory, used for load, save and delete.
   */
  String configFileName = "wns_configV1";
  /**
   * Keys are section names and values are byte arrays that UniAttribute decodes; it is replaced by
   * a new empty HashMap when the file is missing or broken.
   */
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
      // Returns null for a missing file or any read failure, which sends init to the empty-map
      // branch.
      this.configMap = loadConfigFile(this.configFileName, this.context);
      if (this.configMap != null)
        try {
          // Logging runs on its own thread with a copy of the map, so init is not held up by
          // decoding for the log.
          printConfigAsync(this.configMap);
          distributeConfig(this.configMap);
          notifyConfigChanged(this.configMap);
          WnsLog.info("ConfigManager", "config file exists!");
        } catch (JceDecodeException e) {
          deleteConfigFile(this.configFileName, this.context);
          this.configMap = new HashMap();
          saveCookies("");
          WnsLog.info("ConfigManager", "config file is broken", e);
        }
      else {
        this.configMap = new HashMap();
        saveCookies("");
        WnsLog.warn("ConfigManager", "config file not exists!");
      }
    }
  }

  private synchronized void saveCookies(String cookies) {
    // Null leaves the cookies unchanged, while an empty string overwrites both the field and the
    // stored preference.
    if (cookies != null) {
      this.cookies = cookies;
      WnsLog.info("ConfigManager", "Cookies updated, length = " + this.cookies.length());
      if (this.context != null) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).edit();
        editor.putString("Cookies", cookies);
        commitEditor(editor);
      }
    }
  }

  private synchronized void setConfigVersion(int configVersion) {
    this.configVersion = configVersion;
  }

  public synchronized String getCookies() {
    // Lazy load from preferences on first read; an absent key yields an empty string, so later
    // calls skip this branch.
    if ((this.cookies == null) && (this.context != null)) {
      SharedPreferences prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
      this.cookies = prefs.getString("Cookies", "");
    }
    return this.cookies;
  }

  public synchronized int getConfigVersion() {
    return this.configVersion;
  }

  public Map loadConfigFile(String fileName, Context context)
  {
    if ((fileName == null) || (context == null))
      return null;
    synchronized (this) {
      ObjectInputStream in = null;
      try {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
        // Missing-file check returns null directly instead of going through the exception path.
        if (!new File(path).exists())
          return null;
        FileInputStream fileIn = context.openFileInput(fileName);
        if (fileIn == null)
          return null;
        in = new ObjectInputStream(new BufferedInputStream(fileIn));
        // Expects the file to hold one serialized Map; any other type fails the cast and is caught
        // below as a load failure.
        return (Map) in.readObject();
      } catch (Exception e) {
        Log.e("ConfigManager", "loadConfig fail", e);
        return null;
      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (IOException e) {
            WnsLog.info("ConfigManager", "loadConfig fail", e);
          }
        }
      }
    }
  }

  public static void printConfigItem(Map config, String section) {
    try {
      // Failures for any single section are logged and swallowed, so one bad section does not stop
      // printing of the others.
      if ((config != null) && (config.keySet().contains(section))) {
        byte[] data = (byte[])config.get(section);
        if (data != null) {
          UniAttribute attr = new UniAttribute();
          attr.decode(data);
          Set keys = attr.getKeySet();
          WnsLog.info("ConfigManager", "mainKey = " + section);
          Iterator it = keys.iterator();
          while (it.hasNext()) {
            String key = (String)it.next();
            WnsLog.info("ConfigManager", key + " = " + String.valueOf((Object) attr.get(key)));
          }
        }
      }
    } catch (Exception e) {
      WnsLog.info("ConfigManager", "print config item fail", e);
    }
  }

  public void printConfigAsync(Map config) {
    if (config != null) {
      // Shallow copy: the map is copied, but the byte arrays are shared with the original.
      Map snapshot = new HashMap(config);
      new Thread(new PrintConfigTask(this, snapshot)).start();
    }
  }

  public void updateConfig(String cookies, int version, Map config) {
    synchronized (this) {
      // The version is stored even when the config is null or empty, whereas cookies, files and
      // observers are updated only for a non-empty config.
      setConfigVersion(version);
      if ((config != null) && (!config.isEmpty())) {
        saveCookies(cookies);
        distributeConfig(config);
        saveConfigFile(config, this.configFileName);
        // Observers receive the whole merged map, not just the incoming sections.
        notifyConfigChanged(this.configMap);
      }
    }
  }

  private void distributeConfig(Map config) {
    if (config != null) {
      this.serviceConfig.update(config);
      this.reportConfig.update(config);
    }
  }

  public void saveConfigFile(Map config, String fileName) {
    if (config != null)
      synchronized (this) {
        ObjectOutputStream out = null;
        try {
          // Nothing is written when either map is null, because mergeConfig then returns false.
          if (mergeConfig(this.configMap, config)) {
            // nothing to write without a context
            if (this.context == null)
              return;
            FileOutputStream fileOut = this.context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out = new ObjectOutputStream(new BufferedOutputStream(fileOut));
            // Writes the complete merged map, so the file always mirrors configMap after a
            // successful save.
            out.writeObject(this.configMap);
          }
        }
        catch (Exception e) {
          WnsLog.info("ConfigManager", "saveConfig fail", e);
        }
        finally {
          if (out != null)
            try {
              out.close();
            } catch (IOException e) {
              WnsLog.info("ConfigManager", "saveConfig fail", e);
            }
        }
      }
  }

  /**
   * Merges per key inside each section. For example, dest {A: {x=1,y=2}} and src {A: {y=5}, B: …}
   * give A = {x=1,y=5}, and B is copied as its raw bytes. Returns true whenever both maps are
   * non-null.
   */
  synchronized boolean mergeConfig(Map dest, Map src) {
    if ((dest != null) && (src != null)) {
      Set sections = src.keySet();
      Iterator sectionIt = sections.iterator();
      while (sectionIt.hasNext()) {
        String section = (String)sectionIt.next();
        // A new section is stored by reference without decoding.
        if (!dest.containsKey(section)) {
          dest.put(section, src.get(section));
        } else {
          byte[] destData = (byte[])dest.get(section);
          UniAttribute destAttr = new UniAttribute();
          destAttr.setEncodeName("UTF-8");
          destAttr.decode(destData);
          byte[] srcData = (byte[])src.get(section);
          UniAttribute srcAttr = new UniAttribute();
          srcAttr.setEncodeName("UTF-8");
          srcAttr.decode(srcData);
          Set keys = srcAttr.getKeySet();
          Iterator keyIt = keys.iterator();
          while (keyIt.hasNext()) {
            String key = (String)keyIt.next();
            destAttr.put(key, srcAttr.get(key));
            WnsLog.info("ConfigManager", "destBody " + key + " = " + String.valueOf((Object) destAttr.get(key)));
          }
          // The re-encoded bytes replace the old section value in dest.
          dest.put(section, destAttr.encode());
        }
      }
      return true;
    }
    return false;
  }

  public void notifyConfigChanged(Map config) {
    synchronized (this) {
      try {
        // Observable only notifies after setChanged, so without it observers would never be
        // called.
        setChanged();
        notifyObservers(config);
      } catch (Exception e) {
        WnsLog.info("ConfigManager", "notifyUpdateConfig fail!", e);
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

  private void deleteConfigFile(String fileName, Context context) {
    if ((fileName != null) && (context != null)) {
      synchronized (this) {
        try {
          String path = context.getFilesDir().getAbsolutePath() + File.separator + fileName;
          File file = new File(path);
          if (file.exists())
            file.delete();
        } catch (Exception e) {
          WnsLog.info("ConfigManager", "delete Config fail!", e);
        }
      }
    }
  }

  @SuppressLint({"NewApi"})
  private boolean commitEditor(SharedPreferences.Editor editor) {
    // From GINGERBREAD onward, apply() writes asynchronously and reports true; older devices use
    // commit() and return its result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
      return true;
    }
    return editor.commit();
  }
}
