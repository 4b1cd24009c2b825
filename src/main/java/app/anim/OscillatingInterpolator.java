/*
 * Animation interpolator tracing a damped cosine curve that starts at 0, swings about 1 when
 * cycles is nonzero and settles toward 1.
 */
package app.anim;

import android.view.animation.Interpolator;

public class OscillatingInterpolator implements Interpolator {
  double damping;
  double cycles;

  public OscillatingInterpolator(double damping, double cycles) {
    // A damping of 0 would make -input/damping infinite or NaN, so 0.05 is used instead.
    damping = damping == 0 ? 0.05 : damping;
    this.damping = damping;
    this.cycles = cycles;
  }

  @Override
  public float getInterpolation(float input) {
    return (float) (-1 * Math.pow(Math.E, -input/damping) * Math.cos(cycles * input) + 1);
  }
}
