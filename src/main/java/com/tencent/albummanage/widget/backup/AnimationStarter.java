/*
 * Runnable that ExtendAnimationView posts with a delay; when it runs, it starts that view's frame
 * animation.
 */
package com.tencent.albummanage.widget.backup;

import com.tencent.albummanage.util.Logger;

class AnimationStarter implements Runnable {

    final ExtendAnimationView view;

    AnimationStarter(final ExtendAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Logger.debug("ExtendAnimationView","start animation");
        view.animation.start();
    }
}
