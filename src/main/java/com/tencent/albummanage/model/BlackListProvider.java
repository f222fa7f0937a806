/*
 * Keeps the list of excluded directories in the BlackList table and caches their paths in a static
 * list shared by every caller. On first construction it seeds default rows through
 * DefaultBlackListInitTask. updateBlackList takes a comma-separated folder list from its argument
 * or from AppConfig, reconciles the table with BlackListSyncTask, reloads the cache, and on any
 * change posts an event and asks AlbumProvider to update albums. Every write path ends by clearing
 * the cache, so the next getBlackList call re-queries the table.
 */
package com.tencent.albummanage.model;

import android.content.Intent;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.global.config.AppConfig;
import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.model.entity.BlackList;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.albummanage.util.SettingUtil;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BlackListProvider
{
    private static BlackListProvider instance = null;
    private static final List emptyList = new ArrayList();
    Dao dao = null;
    QueryBuilder queryBuilder;
    /**
     * Set when a sync inserts new dirs and cleared whenever getBlackList reloads from the table.
     */
    private boolean needsRefresh = false;
    /**
     * Static, so it is shared through the singleton; null means it is not loaded or was
     * invalidated by clearCache.
     */
    private static List cachedBlackList;

    private BlackListProvider()
    {
        Logger.info("BlackListProvider", "BlackListProvider constructor id: " + Thread.currentThread().getId());
        this.dao = AlbumDatabaseHelper.getInstance().getBlackListDao();
        this.queryBuilder = this.dao.queryBuilder();
        init();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance, and the constructor's
     * default seeding runs once per process.
     */
    public static synchronized BlackListProvider getInstance()
    {
        if (instance == null)
            instance = new BlackListProvider();
        return instance;
    }

    private void init()
    {
        Logger.info("BlackListProvider", "init");
        // The setting is written only after the default rows are committed, so a failed seeding is
        // tried again on the next construction.
        if (!SettingUtil.getInstance().getBooleanSetting("initBlackListData"))
            populateDefaults();
    }

    public void updateBlackList(String configString)
    {
        Logger.info("BlackListProvider", "updateBlackList configString: " + configString);
        // Logs the current list before any change; this also loads the cache if it is empty.
        Iterator iterator = getBlackList().iterator();
        while (iterator.hasNext())
        {
            Logger.warn("BlackListProvider", "old black dir:" + (String)iterator.next());
        }
        boolean updated;
        try
        {
            // An empty argument, as passed by reloadBlackList, falls back to the stored app
            // config, and then to an empty string that is reported and ignored.
            if (TextUtils.isEmpty(configString))
                configString = AppConfig.getInstance().getValueOrDefault("AlbummanagerSetting", "blackListConfig", "");
            if (!TextUtils.isEmpty(configString))
            {
                updated = processNewBlackList(configString);
            }
            else
            {
                Logger.error("BlackListProvider", "configString is empty!!");
                updated = false;
            }
        }
        catch (Exception exception)
        {
            Logger.error("BlackListProvider", "updateBlackList ERROR");
            exception.printStackTrace();
            updated = false;
        }
        // Clearing first makes getBlackList query the table instead of returning the old cached
        // list.
        cachedBlackList = null;
        cachedBlackList = getBlackList();
        Logger.info("BlackListProvider", "config updated: " + updated);
        if (updated)
        {
            // Only a change in the table triggers the event and the album rebuild, so an unchanged
            // config costs just the reload above.
            EventBus.instance.post(new NamedEvent("photolist"), 4104, Event.EventRank.CORE, null);
            AlbumProvider.getInstance().updateAlbums(true, true);
        }
        else
        {
            Logger.warn("BlackListProvider", "updateBlackList nothing to update ");
        }
    }

    public void reloadBlackList()
    {
        updateBlackList("");
    }

    public void updateBlackListFromIntent(Intent intent)
    {
        Logger.warn("BlackListProvider", "updateBlackList intent " + intent);
        updateBlackList(intent.getStringExtra("blackListConfig"));
    }

    /**
     * Turns the config into absolute directories and syncs the table; it returns true only if at
     * least one row was deleted or created.
     */
    private boolean processNewBlackList(String configString)
    {
        Logger.info("BlackListProvider", "processNewBlackList: " + configString);
        if (!TextUtils.isEmpty(configString))
        {
            // For example, "a,b" becomes the root path plus separator plus "a", and likewise for
            // "b".
            List folderNames = Arrays.asList(TextUtils.split(configString, ","));
            List configDirs = new ArrayList();
            for (String folderName : (List<String>) folderNames)
            {
                configDirs.add(PathUtil.getExternalRoot() + File.separator + folderName);
            }
            try
            {
                List entries = this.dao.queryForAll();
                ArrayList existingDirs = new ArrayList(entries.size());
                // Slot 0 records deletions and slot 1 records insertions; BlackListSyncTask fills
                // both.
                boolean[] changed = new boolean[2];
                changed[0] = false;
                changed[1] = false;
                try
                {
                    BlackListSyncTask syncTask = new BlackListSyncTask(this, entries, existingDirs, configDirs, changed);
                    this.dao.callBatchTasks(syncTask);
                }
                catch (Exception exception)
                {
                    // A failed batch is only printed, so the flags hold whatever the task set
                    // before it threw.
                    exception.printStackTrace();
                }
                if (changed[1])
                    this.needsRefresh = true;
                if (changed[0] || changed[1])
                    clearCache();
                // The config string is stored even when nothing changed, but not when reading the
                // table failed.
                SettingUtil.getInstance().setStringSetting("blackListConfig", configString);
                return changed[0] || changed[1];
            }
            catch (SQLException exception)
            {
                exception.printStackTrace();
            }
        }
        else
        {
            Logger.warn("BlackListProvider", "configString is null!!!");
        }
        return false;
    }

    public void setNeedsRefresh(boolean needsRefresh)
    {
        this.needsRefresh = needsRefresh;
    }

    private void populateDefaults()
    {
        try
        {
            Logger.info("BlackListProvider", "initBlackListData");
            DefaultBlackListInitTask initTask = new DefaultBlackListInitTask(this);
            this.dao.callBatchTasks(initTask);
            SettingUtil.getInstance().setStringSetting("blackListConfig", TextUtils.join(",", ConfigConstants.ignoredFolderNames));
            SettingUtil.getInstance().setBooleanSetting("initBlackListData", true);
        }
        catch (Exception exception)
        {
            Logger.error("BlackListProvider", "ex: " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    public List getBlackList()
    {
        // Loads lazily: the table is read at most once until clearCache or updateBlackList resets
        // the cache.
        if (cachedBlackList == null)
        {
            Global.getInstance().getProfiler("getBlackList").start();
            try
            {
                List entries = getInstance().dao.queryForAll();
                List dirs = new ArrayList(entries.size());
                for (BlackList entry : (List<BlackList>) entries)
                {
                    dirs.add(entry.getDir());
                }
                cachedBlackList = dirs;
                this.needsRefresh = false;
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            Logger.info("BlackListProvider", "blackList: " + cachedBlackList);
            Global.getInstance().getProfiler("getBlackList").stop();
        }
        // If the query failed, the cache stays null and a shared empty list is returned, so
        // callers never receive null.
        return cachedBlackList == null ? emptyList : cachedBlackList;
    }

    public List getDefaultBlackList()
    {
        ArrayList dirs = new ArrayList();
        try
        {
            // Type 1 selects the default rows that DefaultBlackListInitTask created.
            this.queryBuilder.where().eq("type", Integer.valueOf(1));
            Iterator iterator = this.queryBuilder.query().iterator();
            while (iterator.hasNext())
            {
                BlackList entry = (BlackList)iterator.next();
                dirs.add(entry.getDir());
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return dirs;
    }

    public void clearCache()
    {
        cachedBlackList = null;
    }

    /**
     * Exact string comparison against the cached dirs, so the path must match the stored form,
     * root prefix included.
     */
    public boolean isBlackListed(String dir)
    {
        return getBlackList().indexOf(dir) > -1;
    }

    public void deleteBlackLists(List albums)
    {
        Logger.info("BlackListProvider", "deleteBlackLists");
        try
        {
            // One DeleteBuilder is shared by all deletions in the batch; the task resets it after
            // each album and clears the cache at the end.
            DeleteBuilder deleteBuilder = this.dao.deleteBuilder();
            BlackListDeleteTask deleteTask = new BlackListDeleteTask(this, albums, deleteBuilder);
            this.dao.callBatchTasks(deleteTask);
            return;
        }
        catch (Exception exception)
        {
            Logger.info("BlackListProvider", "deleteBlackLists ERROR" + exception);
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing unless the dir is in the cached list; otherwise it deletes and invalidates the
     * cache.
     */
    public void removeBlackList(String dir)
    {
        if (isBlackListed(dir))
        {
            BlackList entry = new BlackList();
            // ORMLite's delete(entity) matches on the entity's id field, and only dir is set on
            // this instance.
            entry.setDir(dir);
            try
            {
                getInstance().dao.delete(entry);
            }
            catch (SQLException exception)
            {
                exception.printStackTrace();
            }
            clearCache();
        }
    }
}
