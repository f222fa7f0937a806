/*
 * Static Android helpers for the editor: API level checks, dp-to-pixel and action bar size
 * lookups, save-result toasts, and writing saved JPEG files into the MediaStore images table.
 * insertImage and updateImage follow one recipe. The date taken and location come from TimeInfo
 * when it is given; otherwise from a query on the source image; otherwise the current time and no
 * location. The method then fills the column values and inserts a row, or updates the row whose
 * _data matches the file path.
 */
package com.tencent.ttpic.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.ImageSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.ttpic.common.view.MessageToast;

import java.io.File;

public class MediaStoreUtils
{
    /**
     * Pixel sizes in descending order; the extended list puts 720 in front of the same five
     * values.
     */
    public static final int[] imageSizes = { 640, 560, 480, 400, 320 };
    public static final int[] extendedImageSizes = { 720, 640, 560, 480, 400, 320 };
    /**
     * Projection for the source-image query in insertImage and updateImage; the three columns are
     * read back by name.
     */
    private static final String[] locationColumns = { "datetaken", "latitude", "longitude" };
    /**
     * Resolved once, when the class loads, by reflection; it gates writing the width and height
     * columns.
     */
    public static final boolean hasDimensionColumns = hasField( MediaStore.MediaColumns.class, "WIDTH" );

    /**
     * Each isApiNOrLater compares the running SDK level with that release's code; for example,
     * FROYO is 8 and JELLY_BEAN_MR2 is 18.
     */
    public static boolean isApi8OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isApi9OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isApi11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isApi14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isApi18OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * getDeclaredField finds only fields declared by clazz itself, not inherited ones; only
     * NoSuchFieldException yields false.
     */
    private static boolean hasField( Class<?> clazz, String field_name ) {
        boolean has = true;
        try {
            clazz.getDeclaredField( field_name );
        } catch ( NoSuchFieldException ex ) {
            has = false;
        }
        return has;
    }

    /**
     * Returns false for every orientation value.
     */
    public static boolean isOrientationSupported( int orientation ) {
        return false;
    }

	/**
	 * Codes 2 and 3 each get a long toast with their own string; any other code, such as 1,
	 * returns null.
	 */
	public static MessageToast makeSaveErrorToast( final Context context, int errorCode )
    {
        MessageToast message = null;
        switch( errorCode ) {
            case 2:
            	message = MessageToast.makeText( context, context.getResources( ).getString( R.string.save_failed ), Toast.LENGTH_LONG );
                break;

            case 3:
            	message = MessageToast.makeText( context, context.getResources( ).getString( R.string.save_failed_oom ), Toast.LENGTH_LONG );
                break;
        }
        return message;
    }

    /** The toast after a save: saved for result 1, else the error toast of the code (or null). */
    public static MessageToast createResultToast( final Context context, int result )
    {
        // For example, result 3 skips this branch and yields the long save_failed_oom toast, while
        // result 4 yields null.
        if ( result == 1 ) {
            return MessageToast.makeText( context, context.getResources( ).getString( R.string.save_success ), Toast.LENGTH_SHORT );
        }
        return makeSaveErrorToast( context, result );
    }

    /** Sources other than the app itself (0) get the editor's special look. */
    public static boolean isSpecialSource( int launchSource )
    {
        return launchSource != 0;
    }

    public static boolean supportsPropertyAnimation( )
    {
        return isApi11OrLater( );
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: at density 1.5, 10
     * dp gives 15, and 3 dp gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx( Context context, float dp )
    {
        float density = context.getResources( ).getDisplayMetrics( ).density;
        return (int)( ( dp * density + 0.5f ) );
    }

    public static ImageSize getPreferredSize( Context context )
    {
        // A fixed 1800 by 1800 size; the context is not read.
        return new ImageSize( 1800, 1800 );
    }

    public static int getActionBarHeight( Context context )
	{
        TypedValue resValue = new TypedValue( );
        // Resolves the theme's actionBarSize and converts that dimension to pixels with the
        // display metrics; returns 0 when the theme does not define it.
        if ( context.getTheme( ).resolveAttribute( R.attr.actionBarSize, resValue, true ) )
            return TypedValue.complexToDimensionPixelSize( resValue.data, context.getResources( ).getDisplayMetrics( ) );
        return 0;
    }

    public static float getMaxThumbnailSize( ) {
        // 480 on devices reporting at most two CPU cores, otherwise -1.
        return DeviceUtils.getCpuCoreCount( ) <= 2 ? 480 : -1;
    }

    public static String stripAssetsPrefix( String filePath )
	{
        return !TextUtils.isEmpty( filePath ) && filePath.startsWith( "assets://" ) ? filePath.substring( "assets://".length( ) ) : filePath;
    }

    public static Uri insertImage( Context context, Uri sourceUri, TimeInfo timeInfo, File file, String title, int orientation, int width, int height )
    {
        // dateTaken stays in milliseconds; dateModified is converted to seconds and also fills
        // date_added.
        long dateTaken = System.currentTimeMillis( );
        long dateModified = System.currentTimeMillis( ) / 1000;
        double latitude = 0;
        double longitude = 0;
        ContentResolver cr = context.getContentResolver( );

        // TimeInfo takes precedence over the source query; a dateTaken of 0 or less there keeps
        // the current time.
        if ( timeInfo != null )
		{
            latitude = timeInfo.latitude;
            longitude = timeInfo.longitude;
            dateTaken = ( timeInfo.dateTaken > 0 ) ? timeInfo.dateTaken : dateTaken;
        }
		else if ( sourceUri != null )
		{
            Cursor c = null;
            try {
                // If the query throws or returns no row, the current-time and zero-location
                // defaults stay in place; the cursor is closed either way.
                c = cr.query( sourceUri, locationColumns, null, null, null );
                if ( ( c != null ) && ( c.moveToNext( ) ) ) {
                    dateTaken = c.getLong( c.getColumnIndex( "datetaken" ) );
                    latitude = c.getDouble( c.getColumnIndex( "latitude" ) );
                    longitude = c.getDouble( c.getColumnIndex( "longitude" ) );
                }
            } catch ( Exception ex ) {
                Logger.d( "Util", "contentResolver.query error" );
            } finally {
                if ( c != null ) {
                    c.close( );
                }
            }
        }
		
        ContentValues values = new ContentValues( );
        values.put( "title", title );
        values.put( "_display_name", title );
        values.put( "mime_type", "image/jpeg" );
        values.put( "datetaken", Long.valueOf( dateTaken ) );
        values.put( "date_modified", Long.valueOf( dateModified ) );
        values.put( "date_added", Long.valueOf( dateModified ) );

        // An orientation of -1 leaves the column out; other values are converted to degrees first.
        if ( orientation != -1 ) {
            values.put( "orientation", Integer.valueOf( ImageSizeUtil.toOrientationDegrees( orientation ) ) );
        }
		
        // The bucket columns come from the parent directory, lowercased, so file needs a parent;
        // bucket_id is the hash code of that lowercased path.
        File saveDirectory = file.getParentFile( );
        String filePath = saveDirectory.toString( ).toLowerCase( );
        String name = saveDirectory.getName( ).toLowerCase( );
		
        values.put( "bucket_id", Integer.valueOf( filePath.hashCode( ) ) );
        values.put( "bucket_display_name", name );
        values.put("_data", file.getAbsolutePath( ) );
        values.put("_size", file.length( ) );
        if ( hasDimensionColumns ) {
            values.put( "width", Integer.valueOf( width ) );
            values.put( "height", Integer.valueOf( height ) );
        }
        // Location is written only if either coordinate is non-zero, so a point at exactly 0,0 is
        // stored as no location.
        if ( ( latitude != 0.0D ) || ( longitude != 0.0D ) ) {
            values.put( "latitude", Double.valueOf( latitude ) );
            values.put( "longitude", Double.valueOf( longitude ) );
        }

        Uri uri = null;
        try {
            uri = cr.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
            // From API 14 the new-picture broadcast uses the android.hardware action, and below
            // that the camera action; either way the inserted row's Uri is the data.
            if ( isApi14OrLater( ) ) {
                context.sendBroadcast( new Intent( "android.hardware.action.NEW_PICTURE", uri ) );
            } else {
                context.sendBroadcast( new Intent( "com.android.camera.NEW_PICTURE", uri ) );
            }
        } catch ( Exception ex ) {
            throw ex;
        }
        return uri;
    }
	
    /**
     * Same values as insertImage without the bucket columns, applied as an update instead of an
     * insert; no broadcast is sent.
     */
    public static boolean updateImage( Context context, Uri sourceUri, TimeInfo timeInfo, File file, String title, int orientation, int width, int height )
	{
        long dateTaken = System.currentTimeMillis( );
        long dateModified = System.currentTimeMillis( ) / 1000;
        double latitude = 0;
        double longitude = 0;
        ContentResolver cr = context.getContentResolver( );

        if ( timeInfo != null )
		{
            latitude = timeInfo.latitude;
            longitude = timeInfo.longitude;
            dateTaken = ( timeInfo.dateTaken > 0 ) ? timeInfo.dateTaken : dateTaken;
        }
		else if ( sourceUri != null )
		{
            Cursor c = null;
            try {
                c = cr.query( sourceUri, locationColumns, null, null, null );
                if ( ( c != null ) && ( c.moveToNext( ) ) ) {
                    dateTaken = c.getLong( c.getColumnIndex( "datetaken" ) );
                    latitude = c.getDouble( c.getColumnIndex( "latitude" ) );
                    longitude = c.getDouble( c.getColumnIndex( "longitude" ) );
                }
            } catch ( Exception ex ) {
                Logger.d( "Util", "contentResolver.query error" );
            } finally {
                if ( c != null ) {
                    c.close( );
                }
            }
        }

        ContentValues values = new ContentValues( );
        values.put( "title", title );
        values.put( "_display_name", title );
        values.put( "mime_type", "image/jpeg" );
        values.put( "datetaken", Long.valueOf( dateTaken ) );
        values.put( "date_modified", Long.valueOf( dateModified ) );
        values.put( "date_added", Long.valueOf( dateModified ) );

        if ( orientation != -1 )
            values.put("orientation", Integer.valueOf( ImageSizeUtil.toOrientationDegrees( orientation ) ) );

        values.put("_data", file.getAbsolutePath() );
        values.put("_size", file.length() );
        if ( hasDimensionColumns ) {
            values.put( "width", Integer.valueOf( width ) );
            values.put( "height", Integer.valueOf( height ) );
        }

        if ( ( latitude != 0.0D ) || ( longitude != 0.0D ) ) {
            values.put( "latitude", Double.valueOf( latitude ) );
            values.put( "longitude", Double.valueOf( longitude ) );
        }
        try {
            // Matches rows by absolute file path and returns true only when exactly one row
            // changed; no match, or two rows with that path, both give false.
            int affected = cr.update( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, "_data =?", new String[] { file.getAbsolutePath() } );
            return ( affected == 1 );
        } catch ( Exception ex ) {
        	throw ex;
        }
    }
}
