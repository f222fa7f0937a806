/*
 * TextView that reports itself as focused at all times, so focus-dependent TextView behaviour such
 * as marquee scrolling runs even when the view does not hold focus.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView
{
  public AlwaysMarqueeTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public boolean isFocused()
  {
    return true;
  }
}
