/*
 * Creates and upgrades the SQLite store behind resources: materials, categories, banners, op rows
 * with key/value op_detail rows, and buckle_history. When the database file is first created,
 * onCreate builds every table and index and then seeds material with the frames bundled in the
 * app's assets. onUpgrade adds only buckle_history and its indexes, and only when the stored
 * version is 1. The Context kept by the constructor is used only to list those assets.
 */
package com.tencent.ttpic.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

class ResourceDbHelper extends SQLiteOpenHelper {
    private final Context context;

    ResourceDbHelper(Context context) {
        // Schema version 2. SQLiteOpenHelper calls onUpgrade whenever a stored database has a
        // lower version, so a table added in onCreate also needs a step in onUpgrade, or databases
        // created at an older version never get it.
        super(context, "pitu_resources.db", null, 2);
        this.context = context;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // Rows inserted without status get 0 and rows inserted without type get 2; the bundled
        // frames below set type 1 explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS material (_id INTEGER PRIMARY KEY, id TEXT, name TEXT, desc TEXT, category_id TEXT, sub_category_id TEXT, thumb_url TEXT, big_thumb_url TEXT, package_url TEXT, path TEXT, mini_spt_version INTEGER, flag INTEGER, status INTEGER DEFAULT 0,version INTEGER, priority INTEGER, priority_local INTEGER, type INTEGER DEFAULT 2, created INTEGER, modified INTEGER);");
        db.execSQL("CREATE INDEX materialCIIndex ON material(category_id);");
        db.execSQL("CREATE INDEX materialSCIndex ON material(sub_category_id);");
        db.execSQL("CREATE INDEX materialCDIndex ON material(created);");
        db.execSQL("CREATE INDEX materialPIndex ON material(priority);");
        db.execSQL("CREATE INDEX materialPLIndex ON material(priority_local);");
        db.execSQL("CREATE TABLE IF NOT EXISTS category (_id INTEGER PRIMARY KEY,id TEXT, name TEXT, type INTEGER DEFAULT + 0, flag INTEGER, parent_id TEXT, icon_url TEXT, mini_spt_version INTEGER, priority INTEGER);");
        db.execSQL("CREATE INDEX categoryIdIndex ON category(id);");
        db.execSQL("CREATE INDEX categoryPIndex ON category(priority);");
        db.execSQL("CREATE TABLE IF NOT EXISTS banner (_id INTEGER PRIMARY KEY, pic_url TEXT, expired INTEGER, mode INTEGER, url TEXT, priority INTEGER);");
        db.execSQL("CREATE INDEX bannerIdIndex ON banner(_id);");
        db.execSQL("CREATE INDEX bannerPIndex ON banner(priority);");
        db.execSQL("CREATE TABLE IF NOT EXISTS op (_id INTEGER PRIMARY KEY, time_begin INTEGER, time_expired INTEGER, version INTEGER, status INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS op_detail (_id INTEGER PRIMARY KEY, op_id INTEGER, key TEXT, value TEXT);");
        db.execSQL("CREATE INDEX opOpIdIndex ON op_detail(op_id);");
        db.execSQL("CREATE TABLE IF NOT EXISTS buckle_history (_id INTEGER PRIMARY KEY, src_url TEXT, mask_url TEXT, mask_width INTEGER, mask_height INTEGER);");
        db.execSQL("CREATE INDEX buckleHistoryIdIndex ON buckle_history(_id);");
        db.execSQL("CREATE INDEX buckleHistorySrcUrlIndex ON buckle_history(src_url);");
        // SQLiteOpenHelper runs onCreate inside its own transaction, so seeding happens only once,
        // when the file is created, and never on an upgrade from version 1.
        insertBundledFrames(db);
    }

    /**
     * Lists the frames that ship in the app's assets, frame/ID/frame.png, as materials of category
     * "frame" (type 1, always shown). A folder whose name ends in "_tile" holds a tile repeated
     * along the border (sub category "TinyTile"); the others are stretched over the photo.
     */
    private void insertBundledFrames(SQLiteDatabase db) {
        // The folder names under frame/ (an entry may come with the path below it).
        Set<String> folders = new LinkedHashSet<String>();
        try {
            // AssetManager.list returns an empty array for an empty folder, and that gives no
            // rows.
            for (String entry : context.getAssets().list("frame")) {
                // Because the set is a LinkedHashSet, repeats collapse while listing order is
                // kept; "a_tile/frame.png" and "a_tile" both give the single id "a_tile".
                folders.add(entry.split("/")[0]);
            }
        } catch (IOException e) {
            // A failed asset listing leaves the material table empty, but the schema is already
            // built, so onCreate still completes.
            return;
        }
        String[] ids = folders.toArray(new String[0]);
        // All seeded rows share one timestamp, so their created and modified values are identical.
        long now = System.currentTimeMillis();
        for (int i = 0; i < ids.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", ids[i]);
            values.put("name", ids[i]);
            values.put("category_id", "frame");
            // For example, "x_tile" gets "TinyTile" and "x" gets "Stretch".
            values.put("sub_category_id", ids[i].endsWith("_tile") ? "TinyTile" : "Stretch");
            values.put("thumb_url", "assets://frame/" + ids[i] + "/frame.png");
            values.put("path", "assets://frame");
            values.put("type", 1);
            // Counts down from the number of frames: with 3 folders the first listed gets 3 and
            // the last gets 1, so sorting on this column in descending order gives back the
            // listing order.
            values.put("priority_local", ids.length - i);
            values.put("created", now);
            values.put("modified", now);
            db.insert("material", null, values);
        }
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // From version 1 only buckle_history and its two indexes are created; the other tables,
        // and the rows in them, stay as they are.
        if (oldVersion == 1) {
            db.execSQL("CREATE TABLE IF NOT EXISTS buckle_history (_id INTEGER PRIMARY KEY, src_url TEXT, mask_url TEXT, mask_width INTEGER, mask_height INTEGER);");
            db.execSQL("CREATE INDEX buckleHistoryIdIndex ON buckle_history(_id);");
            db.execSQL("CREATE INDEX buckleHistorySrcUrlIndex ON buckle_history(src_url);");
        }
    }
}
