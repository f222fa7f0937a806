/*
 * Static flags and entry points for the event guide. showEventGuide opens the guide dialog only
 * when both the enabled and requested flags are true, and first marks it shown in memory and in
 * settings. isGuideShown reads the stored setting on each call while prefsLoaded is false; once
 * prefsLoaded is true it returns the cached flag.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.SettingUtil;

public class EventGuideHelper {
    public static boolean eventGuideEnabled = false;
    public static boolean eventGuideRequested = false;
    public static boolean prefsLoaded = false;
    public static boolean guideShown = false;

    public static final void showEventGuide(Context context) {
        if (eventGuideEnabled && eventGuideRequested) {
            guideShown = true;
            // The setting is written before the dialog is built and shown.
            SettingUtil.getInstance().setBooleanSetting("HasShowEventGuide", true);
            InputDialog dialog = new InputDialog(context, R.layout.event_guide_dialog, R.style.no_background_dialog);
            dialog.setCreateListener(new EventGuideDialogSetup());
            dialog.show();
        }
    }

    public static final boolean isGuideShown() {
        if (!prefsLoaded) {
            guideShown = SettingUtil.getInstance().getBooleanSetting("HasShowEventGuide");
        }
        return guideShown;
    }
}
