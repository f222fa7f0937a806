/*
 * Compound view showing an icon with a count badge near one of its corners. The constructor
 * inflates the layout, then reads the icon, size, placement mode, animation flag and starting
 * number from XML attributes. setNumber either shows the badge at once or hides it and posts a
 * PendingNumberUpdate so showNumber runs later. showNumber positions the badge from the icon's
 * measured bounds, hides it for zero and, for positive counts, starts a zoom-out that
 * NumberZoomInListener follows with a zoom-in.
 */
package com.tencent.albummanage.widget.customcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.AlbumManageStyleable;
import com.tencent.albummanage.R;

/**
 * View that displays an image button with a small number on top of it.
 */
public class CornerNumButton extends RelativeLayout {

  TextView numberView;
  private ImageView iconView;

  private boolean animateEnabled = true;

  /**
   * Pixel nudges used by layoutNumber: offset in every mode, startGap only in mode 4, endGap only
   * in mode 6.
   */
  private int offset = 10;
  private int startGap = 16;
  private int endGap = 14;

  Animation zoomInAnimation;
  private Animation zoomOutAnimation;
  
  /**
   * Read from attribute index 4 with default 5; it selects both the icon's alignment and the badge
   * formula.
   */
  private int positionMode;

  public CornerNumButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CornerNumButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initViews(context, attrs);
    setUpDefaults();
  }

  private void setUpDefaults() {
  }

  private void initViews(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.corner_num_button, this, true);
    numberView = (TextView) findViewById(R.id.corner_num);
    iconView = (ImageView) findViewById(R.id.corner_icon);

    if (attrs != null) {
      // Indexes read below: 0 icon, 1 starting number, 2 width, 3 height, 4 position mode, 5
      // animation flag.
      TypedArray a = context.obtainStyledAttributes(attrs, AlbumManageStyleable.ButtonAttrs);

      if (a != null) {
        // Icon.
        Drawable iconDrawable = a.getDrawable(0);
        setIcon(iconDrawable);
        animateEnabled = a.getBoolean(5, true);

        // getDimension returns pixels, so the 36 default is 36 raw pixels, not density-scaled.
        float w = a.getDimension(2, 36f);
        float h = a.getDimension(3, 36f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) w, (int) h);
        positionMode = a.getInteger(4, 5);
        switch (positionMode) {
          case 2:
            // Bottom.
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.addRule(CENTER_IN_PARENT, CENTER_HORIZONTAL);
            break;
          case 4:
            // Left.
            params.addRule(ALIGN_PARENT_LEFT);
            params.addRule(CENTER_IN_PARENT, CENTER_VERTICAL);
            break;
          case 6:
            // Right.
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_IN_PARENT, CENTER_VERTICAL);
            break;
          case 8:
            // Top.
            params.addRule(ALIGN_PARENT_TOP);
            params.addRule(CENTER_IN_PARENT, CENTER_HORIZONTAL);
            break;
          case 5:
          default:
            params.addRule(CENTER_IN_PARENT, 8); // CENTRE
            break;
        }
        iconView.setLayoutParams(params);

        // Number.
        int number = a.getInteger(1, 0);
        setNumber(number);

        a.recycle();
      }
    }
  }
  
  public void setNumber(int newNumber) {
    // A change in digit count, such as 9 to 10, or placement mode 6, whose badge x depends on its
    // width, defers the update; other changes apply at once.
    String number = (String) numberView.getText();
    if (number != null && (newNumber + "").length() != number.length() || positionMode == 6) {
      // The number's size changes, so lay it out again once it has been measured.
      numberView.setVisibility(INVISIBLE);
      numberView.setText(newNumber + "");
      // Deferred so layoutNumber runs after this call returns instead of at once with the old
      // text's widths; the badge stays hidden until then.
      postDelayed(new PendingNumberUpdate(this, newNumber), 0);
    } else {
      numberView.setText(newNumber + "");
      showNumber(newNumber);
    }
  }

  final void showNumber(int number) {
    // First set the positioning of the number.
    layoutNumber();

    // Zero hides the badge; negative counts are shown but, failing the check below, never
    // animated.
    numberView.setVisibility(number == 0 ? INVISIBLE : VISIBLE);

    if (number > 0 && animateEnabled) {
      playNumberAnimation();
    }
  }

  public void setIcon(Drawable icon) {
    iconView.setImageDrawable(icon);
  }

  @Override
  public void setEnabled(boolean enabled) {
    iconView.setEnabled(enabled);
    // Re-enabling does not bring the badge back; the next setNumber call does.
    if (!enabled) {
      numberView.setVisibility(INVISIBLE);
    }

    super.setEnabled(enabled);
  }

  private void layoutNumber() {
    // Sizes and icon position come from the last measure and layout pass, so before the first one
    // they are zero.
    int numWidth = numberView.getMeasuredWidth();
    int numHeight = numberView.getMeasuredHeight();
    int iconWidth = iconView.getMeasuredWidth();
    int iconHeight = iconView.getMeasuredHeight();

    int iconX = iconView.getLeft();
    int iconY = iconView.getTop();

    int numX;
    int numY;

    // Example with the icon at (0,0), 36 wide, and a 20x16 badge: mode 4 gives x 36-16-10=10, y
    // 0-5+10=5; mode 6 gives x 36-20-14+10=12, y 5; other modes give x 36-10-10=16, y 0-8+10=2.
    if (positionMode == 4) { // left
      numY = iconY - numHeight / 3 + offset;
      numX = iconX + iconWidth - startGap - offset;
    } else if(positionMode == 6) { // right
      numY = iconY - numHeight / 3 + offset;
      numX = iconX + iconWidth - numWidth - endGap + offset;
    } else {
      numY = iconY - numHeight / 2 + offset;
      numX = iconX + iconWidth - numWidth / 2 - offset;
    }

    int bottom = getMeasuredHeight() + getPaddingTop() + getPaddingBottom() - numHeight;
    int right = getMeasuredWidth() + getPaddingLeft() + getPaddingRight() - numWidth;

    // Set the position.
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) numberView.getLayoutParams();
    // Only the top margin is clamped to zero; x is used as computed.
    params.setMargins(numX, Math.max(0, numY), 0, 0);

    // Reset the params.
    numberView.setLayoutParams(params);
  }

  private void playNumberAnimation() {
    Context context = getContext();
    if (context != null) {
      // Loaded once and reused; cancel resets it so each new count restarts it from the beginning.
      if (zoomOutAnimation == null) {
        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_num);
      }
      if (zoomOutAnimation != null) {
        zoomOutAnimation.cancel();
        // A fresh listener replaces any earlier one, so the zoom-in follows this run of the
        // zoom-out.
        NumberZoomInListener listener = new NumberZoomInListener(this, context);
        if (listener != null) {
          zoomOutAnimation.setAnimationListener(listener);
        }
        numberView.startAnimation(zoomOutAnimation);
      }
    }
  }
}
