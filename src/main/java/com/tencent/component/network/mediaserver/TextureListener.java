/*
 * Connects a TextureView's surface lifecycle to ExMediaView. An available surface sets IDLE, which
 * opens a pending video. A destroyed surface releases the player and sets UNINITED, so later paths
 * wait for the next surface.
 */
package com.tencent.component.network.mediaserver;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.syteria.global.util.log.Logger;

class TextureListener
  implements TextureView.SurfaceTextureListener
{
  final ExMediaView view;

  TextureListener(ExMediaView view)
  {
    this.view = view;
  }

  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
  {
    Logger.info("ExMediaView", "TextureView destroyed");
    this.view.releasePlayer();
    this.view.setState(ExMediaView.State.UNINITED);
    // Returning true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
  {
    Logger.info("ExMediaView", "TextureView available");
    this.view.setState(ExMediaView.State.IDLE);
  }

  public void onSurfaceTextureUpdated(SurfaceTexture surface)
  {
  }

  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
  {
    Logger.info("ExMediaView", "TextureView SizeChanged");
  }
}
