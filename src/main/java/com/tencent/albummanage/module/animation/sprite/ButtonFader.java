package com.tencent.albummanage.module.animation.sprite;

import android.view.View;
import android.widget.Button;

// ButtonFader class animates the opacity of a button
public class ButtonFader {

    private Button button;

    private float progress;

    private float fadeStart = 0.7F;

    public ButtonFader(Button button) {
        this.button = button;
    }

    /**
     * Only stores the value; nothing changes on screen until update is called.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    // Updates the button's alpha and visibility from the current progress
    public void update() {
        // The button stays gone up to fadeStart. Its alpha then rises linearly, e.g. 0.85 gives
        // 0.5.
        if (this.progress > this.fadeStart) {
            button.setAlpha((this.progress - this.fadeStart) / (1.0F - this.fadeStart));
            button.setVisibility(View.VISIBLE);
            button.invalidate();
        } else {
            button.setVisibility(View.GONE);
        }
    }

}
