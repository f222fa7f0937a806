package com.tencent.component.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the gallery's item views whenever its adapter's data changes.
 */
class GalleryDataSetObserver extends DataSetObserver
{
    private final CustomGallery gallery;

    GalleryDataSetObserver(CustomGallery gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public void onChanged()
    {
        gallery.refreshChildren();
    }

    @Override
    public void onInvalidated()
    {
        gallery.refreshChildren();
    }
}
