/*
 * Makes the bottom selection menu visible when its fade-in begins; the end and repeat callbacks do
 * nothing.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener{



    final SelectPhotoFragment fragment;

    ShowViewAnimationListener(SelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start, so the menu is on screen for the whole fade-in.
        fragment.bottomMenuSelection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
