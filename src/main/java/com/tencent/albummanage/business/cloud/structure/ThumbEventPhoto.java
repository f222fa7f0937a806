/*
 * Thumbnail url with a type code: 1 marks a photo and any other value a video cover; toString
 * writes the pair back as url-type.
 */
package com.tencent.albummanage.business.cloud.structure;

@SuppressWarnings("unused")
public class ThumbEventPhoto {
    private String url = "";
    private int type = 1;
    
    public ThumbEventPhoto(String u) {
        // A suffix is recognised only when the last dash is followed by exactly one character:
        // "abc-2" gives url "abc" and type 2, while "abc-12" is kept whole with type 1. A single
        // non-digit character makes parseInt throw NumberFormatException.
        int index = u.lastIndexOf("-");
        if (index>0 && index == u.length()-2)
        {
            // 带类型后缀
            url = u.substring(0, index);
            type = Integer.parseInt(u.substring(index + 1));
        } else {
            // 不带类型的url前缀
            url = u;
        }
    }

    public ThumbEventPhoto(String u, int type) {
        url = u;
        this.type = type;
    }
    
    public void setVideo(boolean isVideo) {
        type = isVideo ? 2 : 1;
    }
    
    public String getUrl() {
        return url;
    }
    
    public boolean isVideoCover() {
        return type != 1;
    }
    
    public String toString() {
        return url + "-" + type;
    }
}
