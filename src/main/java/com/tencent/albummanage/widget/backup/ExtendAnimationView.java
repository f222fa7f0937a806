/*
 * ImageView that plays a looping upload frame animation as its background. Both constructors end
 * in init, which sets the animation drawable, turns off one-shot so the frames repeat, and posts
 * an AnimationStarter that starts playback 200 ms later.
 */
package com.tencent.albummanage.widget.backup;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

public class ExtendAnimationView extends ImageView {

    AnimationDrawable animation;

    public ExtendAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Logger.debug("ExtendAnimationView","init view");
        setBackgroundResource(R.drawable.widget_backup_upload_animation);
        // The cast expects the background resource to be an animation drawable. AnimationStarter
        // reads this field to start it.
        animation = (AnimationDrawable) this.getBackground();
        animation.setOneShot(false);
        postDelayed(new AnimationStarter(this), 200);
    }
}
