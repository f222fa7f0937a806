/*
 * A top pull indicator: a LinearLayout holding a caller-supplied layout whose R.id.header_desc
 * TextView shows a prompt chosen by a numeric state, and whose height the list sets in pixels
 * while the user drags down. Gravity is BOTTOM, so the inflated content stays against the lower
 * edge as the block grows. initView must run before any other method, since each one uses the
 * views it creates.
 */
package com.tencent.albummanage.widget.cloudphotolist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;

public class PhotoListHeader extends LinearLayout {

    private Context context;
    private View headerView;
    private TextView descView;

    private int state;

    public PhotoListHeader(Context context) {
        this(context, null);
    }

    public PhotoListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates nothing here; initView does that once the owning list knows the layout.
     */
    public PhotoListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initView(int headerLayoutId) {
        // init Pull view
        headerView = LayoutInflater.from(context).inflate(headerLayoutId,null);
        descView = (TextView) headerView.findViewById(R.id.header_desc);
        addView(headerView);
        // Starts at 0px, fully hidden, while the footer keeps at least 1px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0);
        headerView.setLayoutParams(layoutParams);
        setGravity(Gravity.BOTTOM);
        setState(0);
    }

    /**
     * Negative values clamp to 0, so the header can fully close, e.g. -15 gives 0.
     */
    public void setViewHeight(int viewHeight) {
        if (viewHeight < 0)
            viewHeight = 0;

        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = viewHeight;
        headerView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the last laid-out height, not the value most recently set.
     */
    public int getViewHeight() {
        return headerView.getHeight();
    }

    /**
     * 0 to 3 mirror the footer's pull, release, loading and done prompts, and 4 shows a
     * header-only message. Other values are stored and leave the text unchanged.
     */
    public void setState(int state) {
        this.state = state;
        switch (this.state)
        {
            case 0:
                descView.setText("下拉加载更多");
                break;
            case 1:
                descView.setText("松手开始加载");
                break;
            case 2:
                descView.setText("照片加载中...");
                break;
            case 3:
                descView.setText("加载完成");
                break;
            case 4:
                descView.setText("已经是第一个相册");
                break;
            default:
                break;
        }
    }
}
