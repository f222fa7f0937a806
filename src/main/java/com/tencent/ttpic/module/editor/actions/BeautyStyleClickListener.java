/*
 * Each click moves the bar's stage through 0, 1 and 2, shows the matching low, middle or high
 * label, and reports stage + 1, which runs from 1 to 3, to the callback if one is set.
 */
package com.tencent.ttpic.module.editor.actions;

import android.view.View;

import com.tencent.albummanage.R;

class BeautyStyleClickListener implements View.OnClickListener {

    final FaceBeautyEditBarView view;

    BeautyStyleClickListener(FaceBeautyEditBarView barView) {
        this.view = barView;
    }

    @Override
    public void onClick(View v) {
        // The modulo wraps the cycle, so a click at stage 2 returns to 0.
        view.stage = (view.stage + 1) % 3;
        switch (view.stage) {
            case 0:
                view.styleText.setText(R.string.beauty_style_low);
                break;
            case 1:
                view.styleText.setText(R.string.beauty_style_middle);
                break;
            default:
                view.styleText.setText(R.string.beauty_style_high);
        }

        if (view.callback != null) {
            view.callback.onLevelChanged(view.stage + 1);
        }

    }

}
