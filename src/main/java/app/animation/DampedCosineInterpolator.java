package app.animation;

import android.view.animation.Interpolator;

/*
    Interpolador de cosseno amortecido: 1 - e^(-v / damping) * cos(frequency * v).

    Um damping igual a 0 é substituído por 0.05.
 */
public class DampedCosineInterpolator implements Interpolator
{
    /**
     * A larger damping slows the decay toward 1, and frequency sets how fast the value swings
     * around it.
     */
    double damping;
    double frequency;

    public DampedCosineInterpolator(double damping, double frequency)
    {
        this.damping = (damping == 0.0) ? 0.05 : damping;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float v)
    {
        // At v = 0 the result is 0. With damping 0.5, frequency 10 and v = 1, it is 1 - e^-2 *
        // cos(10) ≈ 1 - 0.1353 * (-0.8391) ≈ 1.11, so the output can overshoot 1.
        return (float) (
                -1.0 * Math.pow(Math.E, -v / damping) * Math.cos(frequency * v) + 1.0
        );
    }
}
