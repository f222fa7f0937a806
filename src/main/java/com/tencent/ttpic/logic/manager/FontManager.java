/*
 * Loads Typefaces for fonts bundled in the assets folder "fonts" and caches each one by name in a
 * single lazily created instance. A name resolves only if that folder lists a file named exactly
 * name plus ".ttf". An empty name and the DEFAULT font's name return null without touching assets.
 */
package com.tencent.ttpic.logic.manager;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.ttpic.util.AppContextHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FontManager {
    private static final String TAG = FontManager.class.getSimpleName();
    private static FontManager instance;
    /**
     * A plain HashMap. Failed lookups are not stored, so a font that is missing is searched for
     * again on every call.
     */
    private Map<String, Typeface> typefaceCache = new HashMap();

    FontManager() {
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    synchronized (FontManager.class) {
                        instance = new FontManager();
                    }
                }
            }
        }
        return instance;
    }

    public Typeface loadTypeface(String fontName) {
        boolean isSupported = false;
        Typeface typeface = null;
        // The assignment inside the condition reads the cache; a cached typeface skips the whole
        // block and is returned as is.
        if (!TextUtils.isEmpty(fontName) && !FontManager$TextFont.DEFAULT.getName().equals(fontName) && (typeface = this.typefaceCache.get(fontName)) == null) {
            try {
                AssetManager mgr = AppContextHolder.getContext().getAssets();
                String[] fontList = mgr.list("fonts");
                String fontFamily = fontName + ".ttf";
                // Exact, case-sensitive match against the listing; for example,
                // "HYLeMiaoTiJRegular" needs a file named "HYLeMiaoTiJRegular.ttf".
                for (String font : fontList) {
                    if (font.equals(fontFamily)) {
                        isSupported = true;
                        break;
                    }
                }
                if (isSupported) {
                    typeface = Typeface.createFromAsset(mgr, "fonts" + File.separator + fontFamily);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (typeface != null) {
                this.typefaceCache.put(fontName, typeface);
            }
        }
        return typeface;
    }
}
