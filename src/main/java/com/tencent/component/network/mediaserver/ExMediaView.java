package com.tencent.component.network.mediaserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Frame layout holding a full-size TextureView. It tracks whether the surface is ready, and it
 * releases the player only through releasePlayer.
 */
public class ExMediaView extends FrameLayout
{
  private State state;
  private MediaPlayer mediaPlayer;
  private TextureView textureView;
  private TextureView.SurfaceTextureListener surfaceListener;

  public ExMediaView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView();
    initListener();
  }

  public ExMediaView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initView();
    initListener();
  }

  @SuppressLint({"NewApi"})
  private void initView()
  {
    // -1, -1 is MATCH_PARENT in both directions, so the texture fills the whole frame.
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.textureView = new TextureView(getContext());
    addView(this.textureView, localLayoutParams);
    // Starts UNINITED. TextureListener moves it to IDLE once the surface becomes available.
    setState(State.UNINITED);
  }

  @SuppressLint({"NewApi"})
  private void initListener()
  {
    this.surfaceListener = new TextureListener(this);
    this.textureView.setSurfaceTextureListener(this.surfaceListener);
  }

  final void setState(State paramState)
  {
    this.state = paramState;
  }

  /**
   * Reset, then release, then drop the reference, so a second call does nothing.
   */
  final void releasePlayer()
  {
    if (this.mediaPlayer != null)
    {
      this.mediaPlayer.reset();
      this.mediaPlayer.release();
      this.mediaPlayer = null;
    }
  }

  public enum State
  {
    UNINITED,
    IDLE,
    PLAYING
  }
}
