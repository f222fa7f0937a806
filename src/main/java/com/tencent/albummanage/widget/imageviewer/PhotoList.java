/*
 * Wraps the photo list the viewer pages through, returning the same list object from getPhotos,
 * together with a current index that size and getPhotos never read.
 */
package com.tencent.albummanage.widget.imageviewer;

import java.util.List;

public class PhotoList {
    private int currentIndex = 0;
    private List photos;

    public PhotoList(List photos ) {
        this.photos = photos;
    }

    public List getPhotos() {
        return photos;
    }

    public int size(){
        return photos.size();
    }

    public int getIndex(){
        return currentIndex;
    }
    // 索引必须是photos list的索index
    public void setIndex(int index) {
        currentIndex = index;
    }

    public void setPhotos(List photos, int index) {
        currentIndex = index;
    }
}
