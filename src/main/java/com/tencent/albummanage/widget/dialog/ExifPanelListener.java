/*
 * Callback that receives an ExifDetailPanel when that panel changes.
 */
package com.tencent.albummanage.widget.dialog;

public interface ExifPanelListener {
    void onPanelChanged(ExifDetailPanel panel);
}
