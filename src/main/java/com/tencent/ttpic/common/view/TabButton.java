package com.tencent.ttpic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tab of an EditorTabBar: a text that shows as selected when its tab is.
 */
public class TabButton extends TextView {
    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
