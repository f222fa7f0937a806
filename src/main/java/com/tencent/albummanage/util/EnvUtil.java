/*
 * Screen and device facts for layout and decoding, mostly computed once and kept in static fields
 * where zero means not yet known. Both screen edges come from the app context's display metrics
 * and are filled together by whichever edge getter runs first. Status and navigation bar heights
 * are read by reflection on internal dimension ids. Content height, grid column width and the
 * legacy size map are derived from these values. It also maps font names to system typefaces and
 * reports density and the per-app memory class.
 */
package com.tencent.albummanage.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.gallery3d.app.Log;
import com.tencent.albummanage.global.base.BusinessBaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class EnvUtil {
	// 屏幕相关信息
	private static final HashMap sizeMap = new HashMap(2);
	private static int columnWidth = 0;
	public static int width = 0;
	public static int height = 0;
	private static int shortEdge = 0;
	private static int longEdge = 0;
	private static int statusBarHeight = 0;
	private static int navigationBarHeight = 0;
	
	private static float density;

	public static int defaultThumbSize = 480;

    @Deprecated
	public static HashMap getScreenSizeMap() {
		// If the metrics were unavailable the edges are zero, the map is filled with zeros and it
		// is rebuilt on a later call.
		if (width == 0) {
			width = getShortEdge();
			height = getLongEdge();
			sizeMap.put("width", width);
			sizeMap.put("height", height);
		}
		return sizeMap;
	}
	// 屏幕短边，结果会缓存
	public static int getShortEdge() {
		if (shortEdge > 0) {
			return shortEdge;
		}
		Resources resources = BusinessBaseApplication.getAppContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		if(metrics!=null){
			// Both edges are set here, so the other edge getter later returns from its cache.
			shortEdge = Math.min(metrics.widthPixels, metrics.heightPixels);
			longEdge = Math.max(metrics.widthPixels, metrics.heightPixels);
		}
		return shortEdge;
	}
	public static int getLongEdge() {
		if (longEdge > 0) {
			return longEdge;
		}		
		Resources resources = BusinessBaseApplication.getAppContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		if(metrics!=null){
			shortEdge = Math.min(metrics.widthPixels, metrics.heightPixels);
			longEdge = Math.max(metrics.widthPixels, metrics.heightPixels);
		}
		return longEdge;
	}
	public static int getStatusBarHeight(){
		if (statusBarHeight > 0) {
			return statusBarHeight;
		}	
		// The internal R$dimen class is instantiated and its public field is read to get a
		// resource id. On any failure the height stays zero, so the lookup is tried again on every
		// later call.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();

			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = BusinessBaseApplication.getAppContext().getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
	
	public static int getContentHeight() {
		// With a smart bar the navigation bar is also subtracted; for example, a long edge of
		// 1920, a status bar of 75 and a navigation bar of 144 give 1701.
		if (hasSmartBar()) {
			return getLongEdge() - getStatusBarHeight() - getNavigationBarHeight();
		} else {
			return getLongEdge() - getStatusBarHeight();
		}
	}

	/**
	 * 照片网格的列宽
	 */
	public static int getGridColumnWidth() {
		if (columnWidth == 0) {
			// Takes the short edge less 25 and splits it into four columns, so 1080 gives 1055 / 4
			// = 263. A result of zero or below, or of 1000 or above, falls back to 100. Because
			// 100 is nonzero, the fallback is cached too, even when it came from a zero edge.
			int w = ((Integer) getScreenSizeMap().get("width")) - 25;
			int c = w / 4;
			columnWidth = c > 0 && c < 1000 ? c : 100;
		}

		return columnWidth;
	}

	/** Height of the screen in portrait, its long edge. */
	public static int getScreenHeight() {
		return getLongEdge();
	}

	/** Largest width, in pixels, a photo is decoded at: the screen's long edge. */
	public static float getMaxWidth() {
		return getLongEdge();
	}

	public static float getMaxHeight() {
		return getLongEdge();
	}

	/** Edge of a generated thumbnail. */
	public static int getThumbSize() {
		return defaultThumbSize;
	}

	public static AssetManager getAssetManager(){
		return BusinessBaseApplication.getAppContext().getAssets();
	}
	
	public static Typeface getTypeface(String font) {
		Typeface tf = Typeface.DEFAULT;

		// The name is upper-cased and matched with valueOf, so "roboto_bold" works. An unknown
		// name throws IllegalArgumentException and a null name throws NullPointerException.
		// DROID_SANS_BOLD has no case and keeps Typeface.DEFAULT.
		switch (FONTS.getFont(font)) {
		case ROBOTO:
            try {
                // The system font file is tried first. On failure the same path is tried as an
                // asset, and if both fail the default typeface is returned.
                tf = Typeface.createFromFile("/system/fonts/" + "Roboto-Regular.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "Roboto-Regular.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                    Logger.d("EnvUtil","error in create typeface!!!"+font);
                }
            }
			break;
		case ROBOTO_BOLD:
            try {
                tf = Typeface.createFromFile("/system/fonts/" + "Roboto-Bold.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "Roboto-Bold.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                }
            }
			break;
		case ROBOTO_LIGHT:
            try {
                tf = Typeface.createFromFile("/system/fonts/" + "Roboto-Light.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "Roboto-Light.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                    Logger.d("EnvUtil","error in create typeface!!!"+font);
                }
            }
			break;
		case DROID_SANS:
            try {
                tf = Typeface.createFromFile("/system/fonts/" + "DroidSans.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "DroidSans.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                    Logger.d("EnvUtil","error in create typeface!!!"+font);
                }
            }
            break;
		case CLOCKOPIA:
            try {
                tf = Typeface.createFromFile("/system/fonts/" + "Clockopia.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "Clockopia.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                    Logger.d("EnvUtil","error in create typeface!!!"+font);
                }
            }
            break;
		case ANDROIDCLOCK:
            try {
                tf = Typeface.createFromFile("/system/fonts/" + "AndroidClock.ttf");
            } catch (Exception e) {
                try {
                    tf = Typeface.createFromAsset(getAssetManager(), "/system/fonts/" + "AndroidClock.ttf");
                } catch (RuntimeException e1) {
                    e1.printStackTrace();
                    Logger.d("EnvUtil","error in create typeface!!!"+font);
                }
            }
            break;
		}
		return tf;
	}

	public static float getDensity(Context context) {
		// Density from the first context passed is cached for the process, and later contexts are
		// not read.
		if (density == 0) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			density = metrics.density;
		}
		return density;
	}

	public static float getAppDensity() {
		return getDensity(BusinessBaseApplication.getAppContext());
	}

	public static boolean hasSmartBar() {
        try {
            // A static hasSmartBar on Build is looked up by reflection. If it is missing or fails,
            // only the device name mx2 counts as having a smart bar.
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            return ((Boolean) method.invoke(null)).booleanValue();
        } catch (Exception e) {
        }
        if (Build.DEVICE.equals("mx2")) {
            return true;
        }else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
            return false;
        }
        return false;
    }
	
	public static int getNavigationBarHeight(){
		if (navigationBarHeight > 0) {
			return navigationBarHeight;
		}	
		// Uses the same reflective lookup and retry-while-zero rule as the status bar height.
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();

			Field field = c.getField("navigation_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			navigationBarHeight = BusinessBaseApplication.getAppContext().getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return navigationBarHeight;
	}

	public static int getMemoryClass() {
		// 16 is returned when the activity manager is missing or the call throws. The value is not
		// cached and is logged on every call.
		int memoryClass = 16;
		try {
			ActivityManager activityManager = (ActivityManager) BusinessBaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
			if (activityManager != null) {
				memoryClass = activityManager.getMemoryClass();
			}
		} catch (Exception e) {
			Log.e("EnvUtil", "getLimitHeapSize ERROR" + e);
		}
		Logger.log("EnvUtil", "limit heapSize: " + memoryClass);
		return memoryClass;
	}

	public enum FONTS {

		ROBOTO,

		ROBOTO_BOLD,

		ROBOTO_LIGHT,

		DROID_SANS,

	    CLOCKOPIA,

	    ANDROIDCLOCK,

	    DROID_SANS_BOLD;

	    public static FONTS getFont(String font){
	        return valueOf(font.toUpperCase());
	    }
	}
}
