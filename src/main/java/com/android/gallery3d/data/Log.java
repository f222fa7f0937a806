package com.android.gallery3d.data;

/**
 * The data package's Log name for the gallery's log calls.
 */
class Log extends com.android.gallery3d.app.Log {
}
