package com.tencent.albummanage.widget.customcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.tencent.albummanage.R;

/**
 * Adds custom transition animations to image buttons.
 */
public class AnimateImageButton extends ImageButton implements View.OnClickListener {

  /** User-specified click listener. */
  private OnClickListener userClickListener = null;

  public AnimateImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initClickListener();
  }
  
  public AnimateImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initClickListener();
  }

  private void initClickListener() {
    // Registers itself as the platform listener so every click runs onClick and plays the
    // animation before the user callback.
    super.setOnClickListener(this);
  }

  private void playClickAnimation() {
    Context context = getContext();
    // Stops any running animation so a quick second click restarts the zoom-out instead of waiting
    // for the old one.
    clearAnimation();  
    Animation zoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_center);
    Animation zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in_center);

    // The zoom-in starts only when the zoom-out ends.
    zoomOut.setAnimationListener(new ButtonAnimationListener(this, zoomIn));
    startAnimation(zoomOut);
  }
  
  /**
   * Keeps this button as its own click listener so clicks are animated, and
   * stores the provided callback.
   */
  @Override
  public void setOnClickListener(OnClickListener listener) {
    super.setOnClickListener(this);
    // Never stores the button itself as the user listener; otherwise onClick would call itself
    // without end.
    if (listener != this) {
      this.userClickListener = listener;
    }
  }

  /**
   * Plays animation when the button is clicked, and call the click listener
   * implemented by the user if there is such one.
   */
  @Override
  public void onClick(View view) {
    playClickAnimation();
    if (userClickListener != null) {
      userClickListener.onClick(view);
    }
  }
}
