package com.tencent.albummanage.widget.table;

import com.tencent.albummanage.business.photo.PhotoDataManager;
import com.tencent.albummanage.model.entity.Photo;

import java.util.HashMap;
import java.util.Map;

/**
 * The data tables by name. The photo table is filled from the database the first time it is
 * asked for.
 */
public class TableRegistry {
    private static final Map tables = new HashMap();

    public static synchronized DataTable getTable(String name, Class rowClass) {
        DataTable table = (DataTable) tables.get(name);
        if (table == null && rowClass == Photo.class) {
            PhotoDataManager photos = new PhotoDataManager();
            photos.init();
            table = photos;
            tables.put(name, table);
        }
        return table;
    }
}
