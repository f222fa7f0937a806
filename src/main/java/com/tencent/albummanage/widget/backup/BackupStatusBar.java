/*
 * Relative-layout status bar for backups. The two-argument constructor passes default style 0 to
 * the three-argument one, which calls init with the context to get the layout inflater service.
 */
package com.tencent.albummanage.widget.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class BackupStatusBar extends RelativeLayout implements View.OnClickListener {

    public BackupStatusBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Constructor used when the view is inflated from XML; it delegates with style 0.
     */
    public BackupStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

}
