/*
 * Receives a click on a CustomGallery item, with its position and id.
 */
package com.tencent.component.widget;

import android.view.View;

public interface GalleryItemClickListener
{
    void onItemClick(CustomGallery gallery, View view, int position, long id);
}
