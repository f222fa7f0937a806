/*
 * A SimpleDialog entry that shows a title in a warning layout instead of a button. SimpleDialog
 * adds its view but gives it no click listener. Like SimpleDialogButton, it inflates once and
 * returns the cached view on later calls.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

/**
 * A view of tip for SimpleDialog' function
 *
 */

public class SimpleTipsButton implements ViewFinder {
    String title;
    private TextView titleView;
    private View rootView;

    @Override
    public View find(Object dlg) {
        return this.getView((SimpleDialog) dlg);
    }

    public SimpleTipsButton(String title) {
        this.title = title;
    }

    public View getView(SimpleDialog dialog) {
        LayoutInflater inflater = dialog.getLayoutInflater();
        // Inflated against the content layout but not attached; if inflation yields null, a
        // warning is logged and null is returned.
        if (this.rootView == null && inflater != null) {
            this.rootView = inflater.inflate(
                    R.layout.widget_backup_warning_dialog, dialog.getContentLayout(),
                    false);

            if (null != this.rootView) {
                this.titleView = (TextView) this.rootView
                        .findViewById(R.id.widget_backup_id_warn_title);
                // The title is applied only on first inflation, so changing the title field
                // afterwards does not update the view.
                this.titleView.setText(title);
            } else {
                Logger.warning("SimpleTipsButton", "getView : this.view inflate as null.");
            }
        }
        return this.rootView;
    }

}
