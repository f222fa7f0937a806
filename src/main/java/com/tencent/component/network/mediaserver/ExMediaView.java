/*
 * Plays one video path on a TextureView that fills this frame, using a new MediaPlayer for each
 * path. The state starts UNINITED, becomes IDLE when TextureListener reports the surface
 * available, and returns to UNINITED when the surface is destroyed. setVideoPath opens the video
 * at once unless the state is UNINITED; otherwise setState(IDLE) opens it later. The prepared
 * callback starts playback and sets PLAYING only for the player that is still current.
 */
package com.tencent.component.network.mediaserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.syteria.global.util.log.Logger;

import java.io.IOException;

public class ExMediaView extends FrameLayout
{
  private State state;
  private MediaPlayer mediaPlayer;
  private TextureView textureView;
  private TextureView.SurfaceTextureListener surfaceListener;
  private String videoPath;

  public ExMediaView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView();
    initListener();
  }

  public ExMediaView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView();
    initListener();
  }

  @SuppressLint({"NewApi"})
  private void initView()
  {
    // MATCH_PARENT in both directions, so the texture fills the whole frame.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.textureView = new TextureView(getContext());
    addView(this.textureView, params);
    setState(State.UNINITED);
  }

  @SuppressLint({"NewApi"})
  private void initListener()
  {
    this.surfaceListener = new TextureListener(this);
    this.textureView.setSurfaceTextureListener(this.surfaceListener);
  }

  /**
   * TextureListener calls this on surface events; setting IDLE may open a deferred video.
   */
  final void setState(State state)
  {
    this.state = state;
    // a video set before the surface was ready starts once it is
    if (state == State.IDLE && this.videoPath != null && this.mediaPlayer == null)
      openVideo();
  }

  public State getState()
  {
    return this.state;
  }

  /**
   * Plays the video at path (a file or an http url, such as the local media server's) on the
   * texture, as soon as its surface is available.
   */
  public void setVideoPath(String path)
  {
    this.videoPath = path;
    // Any player from an earlier path is dropped first, so every call opens a new player, even for
    // the same path.
    releasePlayer();
    // A state other than UNINITED means the surface exists, so the video opens now.
    if (this.state != State.UNINITED)
      openVideo();
  }

  @SuppressLint({"NewApi"})
  private void openVideo()
  {
    // The field is set before preparing so that onPrepared can tell whether this player is still
    // current.
    final MediaPlayer player = new MediaPlayer();
    this.mediaPlayer = player;
    try
    {
      SurfaceTexture texture = this.textureView.getSurfaceTexture();
      // Without a surface texture, no output surface is attached to the player.
      if (texture != null)
        player.setSurface(new Surface(texture));
      player.setDataSource(this.videoPath);
      player.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
      {
        public void onPrepared(MediaPlayer mp)
        {
          // A player replaced by a later setVideoPath or by a destroyed surface no longer matches
          // the field, so it is not started.
          if (mp == ExMediaView.this.mediaPlayer)
          {
            mp.start();
            setState(State.PLAYING);
          }
        }
      });
      player.prepareAsync();
    }
    catch (IOException e)
    {
      // On failure the player is released, which leaves mediaPlayer null so a later IDLE
      // transition can retry the same path.
      Logger.error("ExMediaView", "cannot play " + this.videoPath, e);
      releasePlayer();
    }
  }

  /**
   * Resets and then releases the current player and clears the field; does nothing when there is
   * no player.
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
