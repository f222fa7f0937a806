package com.android.gallery3d.app;

/**
 * The photo page as the viewer starts it on its own, replacing any page shown before.
 */
public class SinglePhotoPage extends PhotoPage {
}
