/*
 * A bottom pull indicator: a LinearLayout holding a caller-supplied layout whose R.id.footer_desc
 * TextView shows a prompt chosen by a numeric state, and whose height the list sets in pixels
 * while the user drags. The constructors inflate nothing, so initView must run before
 * setViewHeight, getViewHeight or setState, because each uses the views created there.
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

public class PhotoListFooter extends LinearLayout {

    private Context context;
    private View footerView;
    private TextView descView;

    /**
     * Last value passed to setState. Only 0 to 5 change the text; any other value is stored but
     * leaves the previous text showing.
     */
    private int state;

    public PhotoListFooter(Context context) {
        this(context, null);
    }

    public PhotoListFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Leaves the view empty; the owning list supplies the layout later through initView.
     */
    public PhotoListFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initView(int footerLayoutId) {
        // init Pull view
        footerView = LayoutInflater.from(context).inflate(footerLayoutId,null);
        descView = (TextView) footerView.findViewById(R.id.footer_desc);
        addView(footerView);
        // Starts 1px tall rather than 0, matching the minimum that setViewHeight keeps.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        footerView.setLayoutParams(layoutParams);
        setGravity(Gravity.TOP);
        setState(0);
    }

    /**
     * The minimum is 1px, unlike the header's 0, so a value of 0 or less always yields 1px.
     */
    public void setViewHeight(int viewHeight) {
        if (viewHeight <= 0)
            viewHeight = 1;

        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = viewHeight;
        footerView.setLayoutParams(layoutParams);
    }

    public int getViewHeight() {
        return footerView.getHeight();
    }

    /**
     * 0 is the idle pull prompt, 1 the release prompt, 2 loading, 3 done, 4 blanks the text, and 5
     * is the prompt used while the host is in selection mode.
     */
    public void setState(int state) {
        this.state = state;
        switch (this.state)
        {
            case 0:
                descView.setText("上拉加载更多");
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
                descView.setText("");
                break;
            case 5:
                // 选择模式中
                descView.setText("退出选择状态上拉加载更多");
                break;
            default:
                break;
        }
    }
}
