/*
 * Forwards every frame-available callback from a SurfaceTexture to the static g_2.d method,
 * passing along the renderer given at construction.
 */
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public final class f_2 implements SurfaceTexture.OnFrameAvailableListener {

  public final g_2 a;

  public f_2(g_2 renderer) {
    this.a = renderer;
  }

  @Override
  public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
    g_2.d(this.a);
  }
}
