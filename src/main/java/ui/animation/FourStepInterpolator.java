/*
 * Maps animation time to progress as four equal quarters of output. Each quarter spans a share of
 * the input time that matches its weight, so the curve is piecewise linear and changes slope at
 * each breakpoint.
 */
package ui.animation;

import android.animation.TimeInterpolator;

public class FourStepInterpolator implements TimeInterpolator {

    private final int totalWeight;
    private int segment1;
    private int segment2;
    private int segment3;
    private int segment4;

    public FourStepInterpolator(int segment1, int segment2, int segment3, int segment4) {
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;
        this.segment4 = segment4;

        this.totalWeight = this.segment1 + this.segment2 + this.segment3 + this.segment4;
    }

    @Override
    public float getInterpolation(float input) {
        // totalWeight is fixed in the constructor, but these fractions are worked out again on
        // each call.
        float point1 = (float) segment1 / totalWeight;
        float point2 = (float) segment2 / totalWeight;
        float point3 = (float) segment3 / totalWeight;
        float point4 = (float) segment4 / totalWeight;

        // With weights 1,2,3,4 the breakpoints are 0.1, 0.3 and 0.6. Input 0.2 falls in the second
        // piece and gives 0.25 + (0.25/0.2)*0.1 = 0.375. Input 1 gives exactly 1.
        if (input < point1) {
            return (1f / 4f / point1) * input;
        } else if (input < (point1 + point2)) {
            return 1f / 4f + (1f / 4f / point2) * (input - point1);
        } else if (input < (point1 + point2 + point3)) {
            return 1f / 2f + (1f / 4f / point3) * (input - point1 - point2);
        } else {
            return 3f / 4f + (1f / 4f / point4) * (input - point1 - point2 - point3);
        }
    }
}
