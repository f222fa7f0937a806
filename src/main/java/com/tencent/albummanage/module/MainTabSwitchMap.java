/*
 * Lookup table from a MainTab ordinal to a fixed case number, so that code can switch on tabs
 * without depending on the order in which the enum declares them.
 */
package com.tencent.albummanage.module;

/**
 * MainTab 枚举序号到 switch 分支序号的映射
 */
class MainTabSwitchMap {
    /**
     * The array is sized to the enum's constant count. ALBUM, FAVORITE, Cloud and PHOTO map to 1
     * to 4, and any other slot stays 0.
     */
    static final int[] MAIN_TAB = new int[MainActivity.MainTab.values().length];

    static {
        // Each entry is guarded separately, so a missing constant leaves only its own slot at 0.
        try {
            MAIN_TAB[MainActivity.MainTab.ALBUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB[MainActivity.MainTab.FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB[MainActivity.MainTab.Cloud.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MAIN_TAB[MainActivity.MainTab.PHOTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
