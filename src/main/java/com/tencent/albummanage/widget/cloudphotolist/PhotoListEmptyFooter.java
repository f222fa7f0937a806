/*
 * A blank padding block for the bottom of a list: a LinearLayout that inflates a fixed layout and
 * lets callers set its height in pixels. The inner view starts 1px tall and is pinned to the top,
 * and setViewHeight never lets it go below 1px.
 */
package com.tencent.albummanage.widget.cloudphotolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.albummanage.R;

public class PhotoListEmptyFooter extends LinearLayout {

    private Context context;
    private View footerView;

    public PhotoListEmptyFooter(Context context) {
        this(context, null);
    }

    public PhotoListEmptyFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoListEmptyFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.widget_cloud_photo_list_empty_footer, null);
        addView(footerView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        footerView.setLayoutParams(layoutParams);
        setGravity(Gravity.TOP);
    }

    /**
     * Zero or negative input becomes 1px, so -30 gives a 1px strip, never a collapsed view.
     */
    public void setViewHeight(int viewHeight) {
        if (viewHeight <= 0)
            viewHeight = 1;

        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = viewHeight;
        footerView.setLayoutParams(layoutParams);
    }

    /**
     * Reads the laid-out height, so a value set by setViewHeight shows here only after the next
     * layout pass.
     */
    public int getViewHeight() {
        return footerView.getHeight();
    }

}
