/*
 * Seek bar that swaps its thumb for the seekbar_thumb drawable in both constructors. It keeps that
 * same drawable in a field so callers can read it back through getThumbDrawable.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.tencent.albummanage.R;

public class BubbleSeekBar extends SeekBar {
    private Drawable thumb;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThumb();
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThumb();
    }

    private void initThumb(){
        thumb = getContext().getResources().getDrawable(R.drawable.seekbar_thumb);
        // super.setThumb hands the drawable to SeekBar, and the field keeps the same reference for
        // getThumbDrawable.
        super.setThumb(thumb);
    }

    public Drawable getThumbDrawable(){
        return thumb;
    }
}
