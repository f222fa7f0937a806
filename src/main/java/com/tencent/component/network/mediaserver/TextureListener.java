package com.tencent.component.network.mediaserver;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.syteria.global.util.log.Logger;

/**
 * Mirrors the TextureView surface lifecycle into the owning view's state.
 */
class TextureListener
  implements TextureView.SurfaceTextureListener
{
  final ExMediaView view;

  TextureListener(ExMediaView paramExMediaView)
  {
    this.view = paramExMediaView;
  }

  public boolean onSurfaceTextureDestroyed(SurfaceTexture paramSurfaceTexture)
  {
    Logger.info("ExMediaView", "TextureView destroyed");
    // The player is released before the surface disappears. Returning true lets the TextureView
    // release the SurfaceTexture itself.
    this.view.releasePlayer();
    this.view.setState(ExMediaView.State.UNINITED);
    return true;
  }

  public void onSurfaceTextureAvailable(SurfaceTexture paramSurfaceTexture, int paramInt1, int paramInt2)
  {
    Logger.info("ExMediaView", "TextureView available");
    this.view.setState(ExMediaView.State.IDLE);
  }

  public void onSurfaceTextureUpdated(SurfaceTexture paramSurfaceTexture)
  {
  }

  public void onSurfaceTextureSizeChanged(SurfaceTexture paramSurfaceTexture, int paramInt1, int paramInt2)
  {
    Logger.info("ExMediaView", "TextureView SizeChanged");
  }
}
