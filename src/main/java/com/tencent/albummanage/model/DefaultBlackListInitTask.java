/*
 * Inserts one type-1 black-list row per default folder name, each placed under the external
 * storage root, inside the batch run by BlackListProvider.populateDefaults.
 */
package com.tencent.albummanage.model;

import com.tencent.albummanage.global.config.ConfigConstants;
import com.tencent.albummanage.model.entity.BlackList;
import com.tencent.albummanage.util.PathUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.Callable;

class DefaultBlackListInitTask
        implements Callable
{
    final BlackListProvider owner;

    DefaultBlackListInitTask(BlackListProvider owner)
    {
        this.owner = owner;
    }

    @Override
    public Object call()
            throws SQLException
    {
        String[] folderNames = ConfigConstants.ignoredFolderNames;
        int count = folderNames.length;
        for (int index = 0; ; index++)
        {
            // Returns once every name is inserted; an SQLException from create leaves the loop
            // early and propagates to the batch caller.
            if (index >= count)
                return null;
            String folderName = folderNames[index];
            // Type 1 marks default rows, which BlackListSyncTask never deletes and
            // getDefaultBlackList selects.
            BlackList entry = new BlackList(PathUtil.getExternalRoot() + File.separator + folderName, 1);
            this.owner.dao.create(entry);
        }
    }
}
