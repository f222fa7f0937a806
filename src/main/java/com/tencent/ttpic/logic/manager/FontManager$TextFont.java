/*
 * Enumerates the text fonts, each with a numeric code and a name. FontManager looks for the name
 * plus ".ttf" among the font assets and treats DEFAULT's name as no font at all.
 */
package com.tencent.ttpic.logic.manager;

public enum FontManager$TextFont {
    DEFAULT(0, "default"),
    FONT_HY_LEMIAOTI_J_REGULAR(1, "HYLeMiaoTiJRegular");
    
    private int mCode;
    private String mName;

    public String getName() {
        return this.mName;
    }

    public int getCode() {
        return this.mCode;
    }

    private FontManager$TextFont(int code, String name) {
        this.mCode = code;
        this.mName = name;
    }

    /**
     * Scans values() in order; an unknown code such as 7 returns DEFAULT, never null.
     */
    public static FontManager$TextFont getFontByCode(int code) {
        FontManager$TextFont[] values = values();
        for (FontManager$TextFont font : values) {
            if (font.getCode() == code) {
                return font;
            }
        }
        return DEFAULT;
    }
}
