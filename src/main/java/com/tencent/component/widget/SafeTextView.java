/*
 * A TextView that only passes its context and attributes through to TextView.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SafeTextView extends TextView
{
    public SafeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
