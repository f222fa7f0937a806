/*
 * Posted by RectAnimator when its steps finish, it sets the end photo on the photo view with the
 * flag true.
 */
package com.tencent.ttpic.module.editor;

class AnimationEndTask implements Runnable {
    final RectAnimator owner;

    AnimationEndTask(RectAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.photoView.setPhotoAnimated(this.owner.endPhoto, true);
    }
}
