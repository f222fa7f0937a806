/*
 * Serves six SQLite tables through a single content-provider authority: material, category,
 * banner, op, op_detail and buckle_history, each with a list URI and a single-row URI. onCreate
 * fixes the authority and builds the URI matcher that getType, query and the write methods switch
 * on; a URI the matcher does not map makes those methods throw IllegalArgumentException. Queries
 * go through SQLiteQueryBuilder and register the request URI for change notification. Inserts,
 * bulk inserts, deletes and updates run inside MaterialLoaders.LOCK and then call notifyChange.
 * Per-table insert helpers check the required key columns before writing, and the material helper
 * also fills in timestamps.
 */
package com.tencent.ttpic.logic.db;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.ttpic.util.MediaStoreUtils;

public class ResourceProvider extends ContentProvider {
    private static final String TAG = ResourceProvider.class.getSimpleName();

    /**
     * Starts without a package name and is made complete in onCreate. The *Uri classes and
     * Material read this field once, when each class loads, so their CONTENT_URI values carry the
     * package prefix only if that class is first touched after onCreate has run.
     */
    public static String authority = ".provider.ResourceProvider";

    /**
     * Each table has a pair of codes: the list code ends in 1 and its single-row code is that
     * value plus one. The codes only need to differ from each other and from UriMatcher.NO_MATCH.
     */
    private static final int MATERIAL_LIST = 1;
    private static final int MATERIAL_ID = 2;
    private static final int CATEGORY_LIST = 17;
    private static final int CATEGORY_ID = 18;
    private static final int BANNER_LIST = 33;
    private static final int BANNER_ID = 34;
    private static final int OP_LIST = 49;
    private static final int OP_ID = 50;
    private static final int OP_DETAIL_LIST = 65;
    private static final int OP_DETAIL_ID = 66;
    private static final int BUCKLE_HISTORY_LIST = 81;
    private static final int BUCKLE_HISTORY_ID = 82;
    /**
     * Created in onCreate and closed in shutdown. Every read and write gets its database from this
     * helper.
     */
    private ResourceDbHelper dbHelper;
    /**
     * Static and rebuilt on every onCreate, so the last provider created in the process decides
     * the mapping that all instances use.
     */
    private static UriMatcher uriMatcher;

    @Override
    public boolean onCreate() {
        dbHelper = new ResourceDbHelper(getContext());
        // The package name goes in front once, however often a provider is created in this process.
        if (!authority.startsWith(getContext().getPackageName())) {
            // For a package named p.q the field becomes p.q.provider.ResourceProvider. Because of
            // the startsWith check, a second onCreate leaves that value as it is.
            authority = getContext().getPackageName() + authority;
        }
        // The matcher is built after the authority is final, because addURI stores the authority
        // string as it stands at that moment.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(authority, "material", MATERIAL_LIST);
        uriMatcher.addURI(authority, "material/*", MATERIAL_ID);

        uriMatcher.addURI(authority, "category", CATEGORY_LIST);
        uriMatcher.addURI(authority, "category/*", CATEGORY_ID);

        uriMatcher.addURI(authority, "banner", BANNER_LIST);
        uriMatcher.addURI(authority, "banner/*", BANNER_ID);

        uriMatcher.addURI(authority, "op", OP_LIST);
        uriMatcher.addURI(authority, "op/*", OP_ID);

        uriMatcher.addURI(authority, "op_detail", OP_DETAIL_LIST);
        uriMatcher.addURI(authority, "op_detail/*", OP_DETAIL_ID);

        uriMatcher.addURI(authority, "buckle_history", BUCKLE_HISTORY_LIST);
        uriMatcher.addURI(authority, "buckle_history/*", BUCKLE_HISTORY_ID);

        return true;
    }

    /**
     * The base shutdown exists only from API 11, so it is called only on those versions. The
     * helper is closed on every version.
     */
    @Override
    @TargetApi(11)
    public void shutdown() {
        if (MediaStoreUtils.isApi11OrLater()) {
            super.shutdown();
        }

        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Returns a directory MIME type for list URIs and an item type for single-row URIs, one pair
     * per table.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATERIAL_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.material";
            case MATERIAL_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.material";
            case CATEGORY_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.category";
            case CATEGORY_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.category";
            case BANNER_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.banner";
            case BANNER_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.banner";
            case OP_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.op";
            case OP_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.op";
            case OP_DETAIL_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.op_detail";
            case OP_DETAIL_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.op_detail";
            case BUCKLE_HISTORY_LIST:
                return "vnd.android.cursor.dir/vnd.tencent.ttpic.buckle_history";
            case BUCKLE_HISTORY_ID:
                return "vnd.android.cursor.item/vnd.tencent.ttpic.buckle_history";
            default:
                throw new IllegalArgumentException("Unknow URI: " + uri);
        }
    }

    /**
     * Picks the table from the URI and, for single-row URIs, adds a key filter taken from the last
     * path segment. The caller's projection, selection and arguments are passed through unchanged.
     * Material and category default to priority DESC, banner and buckle_history default to _id
     * ASC, and op and op_detail always drop the caller's sort order.
     */
    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case MATERIAL_LIST:
                builder.setTables("material");
                sortOrder = TextUtils.isEmpty(sortOrder) ? "priority"
                        + " DESC" : sortOrder;
                break;
            case MATERIAL_ID:
                builder.setTables("material");
                // sqlEscapeString wraps the segment in single quotes and doubles any quote inside
                // it, so the segment a'b becomes 'a''b'. The builder ANDs this filter with the
                // caller's selection.
                builder.appendWhere("id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = TextUtils.isEmpty(sortOrder) ? "priority"
                        + " DESC" : sortOrder;
                break;
            case CATEGORY_LIST:
                builder.setTables("category");
                sortOrder = TextUtils.isEmpty(sortOrder) ? "priority"
                        + " DESC" : sortOrder;
                break;
            case CATEGORY_ID:
                builder.setTables("category");
                builder.appendWhere("id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = TextUtils.isEmpty(sortOrder) ? "priority"
                        + " DESC" : sortOrder;
                break;
            case BANNER_LIST:
                builder.setTables("banner");
                sortOrder = TextUtils.isEmpty(sortOrder) ? "_id"
                        + " ASC" : sortOrder;
                break;
            case BANNER_ID:
                builder.setTables("banner");
                builder.appendWhere("_id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = TextUtils.isEmpty(sortOrder) ? "_id"
                        + " ASC" : sortOrder;
                break;
            case OP_LIST:
                builder.setTables("op");
                // The caller's sortOrder is replaced by null, so op rows come back in whatever
                // order SQLite returns them.
                sortOrder = null;
                break;
            case OP_ID:
                builder.setTables("op");
                builder.appendWhere("_id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = null;
                break;
            case OP_DETAIL_LIST:
                builder.setTables("op_detail");
                sortOrder = null;
                break;
            case OP_DETAIL_ID:
                builder.setTables("op_detail");
                // op_detail single-row URIs match on op_id, not _id, so one URI can return several
                // detail rows for the same op.
                builder.appendWhere("op_id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = null;
                break;
            case BUCKLE_HISTORY_LIST:
                builder.setTables("buckle_history");
                sortOrder = TextUtils.isEmpty(sortOrder) ? "_id"
                        + " ASC" : sortOrder;
                break;
            case BUCKLE_HISTORY_ID:
                builder.setTables("buckle_history");
                builder.appendWhere("_id" + " = "
                        + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                sortOrder = TextUtils.isEmpty(sortOrder) ? "_id"
                        + " ASC" : sortOrder;
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // The readable database is requested on each query. group by and having are not used.
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(),
                projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request URI lets the notifyChange calls in the write methods reach this
        // cursor's observers. A closed or null cursor is returned as it is.
        if (MaterialLoaders.isValid(cursor)) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    /**
     * Accepts list URIs only. A single-row URI falls to the default branch and throws
     * IllegalArgumentException.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues initialValues;
        if (values != null) {
            // The values are copied because insertMaterial adds timestamps to what it receives,
            // and the caller's object should stay unchanged.
            initialValues = new ContentValues(values);
        } else {
            // Null values become an empty set, which each helper then rejects with an SQLException
            // because its key column is missing.
            initialValues = new ContentValues();
        }

        // Writes share this lock with bulkInsert, delete and update, so only one write from these
        // paths runs at a time.
        synchronized (MaterialLoaders.LOCK) {
            switch (uriMatcher.match(uri)) {
                case MATERIAL_LIST:
                    // A helper returns the new row id, or -1 when SQLite refuses the row, so only
                    // a positive id counts as success.
                    if (insertMaterial(initialValues) > 0) {
                        // The returned URI ends in the material's own id column, not the SQLite
                        // row id: inserting id "m1" yields .../material/m1, which query reads back
                        // through MATERIAL_ID.
                        Uri noteUri = Uri.parse(Material.CONTENT_URI + "/"
                                + initialValues.getAsString("id"));
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                case CATEGORY_LIST:
                    if (insertCategory(initialValues) > 0) {
                        Uri noteUri = Uri.parse(CategoryUri.CONTENT_URI + "/"
                                + initialValues.getAsString("id"));
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                case BANNER_LIST:
                    if (insertBanner(initialValues) > 0) {
                        // Banner, op and op_detail results are built from the _id value the caller
                        // supplied.
                        Uri noteUri = Uri.parse(BannerUri.CONTENT_URI + "/"
                                + initialValues.getAsInteger("_id"));
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                case OP_LIST:
                    if (insertOp(initialValues) > 0) {
                        Uri noteUri = Uri.parse(OpUri.CONTENT_URI + "/"
                                + initialValues.getAsInteger("_id"));
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                case OP_DETAIL_LIST:
                    if (insertOpDetail(initialValues) > 0) {
                        Uri noteUri = Uri.parse(OpDetailUri.CONTENT_URI + "/"
                                + initialValues.getAsInteger("_id"));
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                case BUCKLE_HISTORY_LIST:
                    if (insertBuckleHistory(initialValues) > 0) {
                        // buckle_history rows are required to have only src_url, so the table URI
                        // is returned and notified instead of a per-row URI.
                        Uri noteUri = BuckleHistoryUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                        return noteUri;
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Reached only when a helper returned a non-positive id, because every success branch
        // returns from inside the switch.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Inserts each row separately and counts the successes, then sends one notification on the
     * table URI. Rows are not copied, so insertMaterial writes created and modified into the
     * caller's objects. If a helper throws partway through, the rows already inserted stay and no
     * notification is sent.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] rows) {
        int ret = 0;

        synchronized (MaterialLoaders.LOCK) {
            switch (uriMatcher.match(uri)) {
                case MATERIAL_LIST:
                    for (ContentValues values : rows) {
                        if (insertMaterial(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        // One notification on the table URI covers the whole batch instead of one
                        // per row.
                        Uri noteUri = Material.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                case CATEGORY_LIST:
                    for (ContentValues values : rows) {
                        if (insertCategory(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        Uri noteUri = CategoryUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                case BANNER_LIST:
                    for (ContentValues values : rows) {
                        if (insertBanner(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        Uri noteUri = BannerUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                case OP_LIST:
                    for (ContentValues values : rows) {
                        if (insertOp(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        Uri noteUri = OpUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                case OP_DETAIL_LIST:
                    for (ContentValues values : rows) {
                        if (insertOpDetail(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        Uri noteUri = OpDetailUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                case BUCKLE_HISTORY_LIST:
                    for (ContentValues values : rows) {
                        if (insertBuckleHistory(values) > 0) {
                            ret++;
                        }
                    }

                    if (ret > 0) {
                        Uri noteUri = BuckleHistoryUri.CONTENT_URI;
                        getContext().getContentResolver().notifyChange(noteUri, null);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }
        }

        // Zero successes fail the call. An empty rows array gives ret = 0 and therefore throws,
        // while an unknown URI has already thrown IllegalArgumentException inside the switch.
        if (ret <= 0) {
            throw new SQLException("Failed to insert row into " + uri);
        }

        return ret;
    }

    /**
     * Single-row URIs AND the key filter with the caller's selection, while list URIs pass the
     * selection straight through. The writable database is fetched before the lock is taken.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteCount = 0;

        synchronized (MaterialLoaders.LOCK) {
            switch (uriMatcher.match(uri)) {
                case MATERIAL_LIST:
                    // A null or empty selection on a list URI deletes every row in the table.
                    deleteCount = db.delete("material", selection, selectionArgs);
                    break;
                case MATERIAL_ID:
                    String materialId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    // For .../material/abc with selection "status = ?" the clause becomes id =
                    // 'abc' AND (status = ?). The parentheses keep an OR inside the caller's
                    // selection from escaping the id filter.
                    String where = "id" + " = " + materialId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("material", where, selectionArgs);
                    break;
                case CATEGORY_LIST:
                    deleteCount = db.delete("category", selection, selectionArgs);
                    break;
                case CATEGORY_ID:
                    String categoryId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    where = "id" + " = " + categoryId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("category", where, selectionArgs);
                    break;
                case BANNER_LIST:
                    deleteCount = db.delete("banner", selection, selectionArgs);
                    break;
                case BANNER_ID:
                    String bannerId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    where = "_id" + " = " + bannerId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("banner", where, selectionArgs);
                    break;
                case OP_LIST:
                    deleteCount = db.delete("op", selection, selectionArgs);
                    break;
                case OP_ID:
                    String opId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    where = "_id" + " = " + opId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("op", where, selectionArgs);
                    break;
                case OP_DETAIL_LIST:
                    deleteCount = db.delete("op_detail", selection, selectionArgs);
                    break;
                case OP_DETAIL_ID:
                    // As in query, the op_detail segment is matched against op_id, so every detail
                    // row of that op is removed.
                    String detailId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    where = "op_id" + " = " + detailId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("op_detail", where, selectionArgs);
                    break;
                case BUCKLE_HISTORY_LIST:
                    deleteCount = db.delete("buckle_history", selection, selectionArgs);
                    break;
                case BUCKLE_HISTORY_ID:
                    String historyId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    where = "_id" + " = " + historyId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    deleteCount = db.delete("buckle_history", where, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unknow URI " + uri);
            }
        }

        // The notification goes out even when nothing was deleted, and it uses the request URI
        // rather than the table URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return deleteCount;
    }

    /**
     * Uses the same routing and where-clause building as delete. Only material updates change the
     * modified timestamp.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updateCount = 0;

        synchronized (MaterialLoaders.LOCK) {
            switch (uriMatcher.match(uri)) {
                case MATERIAL_LIST:
                    // The caller's values object receives the current time as modified, and that
                    // time overwrites any modified value the caller passed in.
                    values.put("modified", System.currentTimeMillis());
                    updateCount = db.update("material", values, selection, selectionArgs);
                    break;
                case MATERIAL_ID:
                    String materialId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    values.put("modified", System.currentTimeMillis());
                    String where = "id" + " = " + materialId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("material", values, where, selectionArgs);
                    break;
                case CATEGORY_LIST:
                    // Category and every other table are updated with the caller's values exactly
                    // as given, with no timestamp added.
                    updateCount = db.update("category", values, selection, selectionArgs);
                    break;
                case CATEGORY_ID:
                    String categoryId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    String categoryWhere = "id" + " = " + categoryId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("category", values, categoryWhere, selectionArgs);
                    break;
                case BANNER_LIST:
                    updateCount = db.update("banner", values, selection, selectionArgs);
                    break;
                case BANNER_ID:
                    String bannerId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    String bannerWhere = "_id" + " = " + bannerId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("banner", values, bannerWhere, selectionArgs);
                    break;
                case OP_LIST:
                    updateCount = db.update("op", values, selection, selectionArgs);
                    break;
                case OP_ID:
                    String opId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    String opWhere = "_id" + " = " + opId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("op", values, opWhere, selectionArgs);
                    break;
                case OP_DETAIL_LIST:
                    updateCount = db.update("op_detail", values, selection, selectionArgs);
                    break;
                case OP_DETAIL_ID:
                    String detailId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    String opDetailWhere = "op_id" + " = " + detailId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("op_detail", values, opDetailWhere, selectionArgs);
                    break;
                case BUCKLE_HISTORY_LIST:
                    updateCount = db.update("buckle_history", values, selection, selectionArgs);
                    break;
                case BUCKLE_HISTORY_ID:
                    String historyId = DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1));
                    String historyDetailWhere = "_id" + " = " + historyId +
                            (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                    updateCount = db.update("buckle_history", values, historyDetailWhere, selectionArgs);
                    break;
                default:
                    throw new IllegalArgumentException("Unkown URI " + uri);
            }
        }

        // As with delete, this notifies on the request URI even when updateCount is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    /**
     * Fills created and modified with the same current time when they are absent or 0, then
     * requires id and name. The timestamps are added before the checks, so a rejected set of
     * values has still been changed.
     */
    private long insertMaterial(ContentValues values) {
        Long now = Long.valueOf(System.currentTimeMillis());

        // A stored value of 0 is treated as unset, so a caller can pass 0 to ask for the insert
        // time.
        if (!values.containsKey("created")
                || values.getAsInteger("created") == 0) {
            values.put("created", now);
        }

        if (!values.containsKey("modified")
                || values.getAsInteger("modified") == 0) {
            values.put("modified", now);
        }

        if (!values.containsKey("id")) {
            throw new SQLException(
                    "Failed to insert material row because id is needed "
                            + values);
        }

        if (!values.containsKey("name")) {
            throw new SQLException(
                    "Failed to insert material row because name is needed "
                            + values);
        }

        // SQLiteDatabase.insert returns the new row id, or -1 if the row cannot be written, for
        // example on a constraint conflict. "id" is the column it can set to NULL when values is
        // empty.
        return dbHelper.getWritableDatabase().insert(
                "material", "id", values);
    }

    /**
     * Requires id and name but, unlike material, adds no timestamps.
     */
    private long insertCategory(ContentValues values) {
        if (!values.containsKey("id")) {
            throw new SQLException(
                    "Failed to insert category row because id is needed "
                            + values);
        }

        if (!values.containsKey("name")) {
            throw new SQLException(
                    "Failed to insert category row because name is needed "
                            + values);
        }

        return dbHelper.getWritableDatabase().insert(
                "category", "id",
                values);
    }

    /**
     * Requires the caller to supply _id, which insert then uses to build the returned URI.
     */
    private long insertBanner(ContentValues values) {
        if (!values.containsKey("_id")) {
            throw new SQLException(
                    "Failed to insert banner row because id is needed "
                            + values);
        }

        return dbHelper.getWritableDatabase().insert(
                "banner", "_id", values);
    }

    /**
     * Same rule as banner: _id must be present because it becomes the last segment of the result
     * URI.
     */
    private long insertOp(ContentValues values) {
        if (!values.containsKey("_id")) {
            throw new SQLException(
                    "Failed to insert op row because id is needed "
                            + values);
        }

        return dbHelper.getWritableDatabase().insert("op",
                "_id", values);
    }

    /**
     * Requires op_id, the column that op_detail single-row URIs filter on.
     */
    private long insertOpDetail(ContentValues values) {
        if (!values.containsKey("op_id")) {
            throw new SQLException(
                    "Failed to insert op detail row because op id is needed "
                            + values);
        }

        return dbHelper.getWritableDatabase().insert(
                "op_detail", "op_id", values);
    }

    /**
     * Requires src_url only. insert returns the table URI for this table, so no per-row key is
     * needed.
     */
    private long insertBuckleHistory(ContentValues values) {
        if (!values.containsKey("src_url")) {
            throw new SQLException(
                    "Failed to insert buckle row because src_url is needed "
                            + values);
        }

        return dbHelper.getWritableDatabase().insert(
                "buckle_history", "src_url", values);
    }
}
