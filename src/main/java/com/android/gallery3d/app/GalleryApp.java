package com.android.gallery3d.app;

import android.content.ContentResolver;
import android.content.Context;

import com.android.gallery3d.data.DataManager;
import com.android.gallery3d.util.ThreadPool;

/**
 * What the gallery's media objects ask of the application.
 */
public interface GalleryApp {

    DataManager getDataManager();

    ThreadPool getThreadPool();

    Context getAndroidContext();

    ContentResolver getContentResolver();
}
