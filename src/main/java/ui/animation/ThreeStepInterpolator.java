/*
 * Maps animation time to progress as three equal thirds of output. Each third spans a share of the
 * input that matches its weight.
 */
package ui.animation;

import android.animation.TimeInterpolator;

public class ThreeStepInterpolator implements TimeInterpolator {
    private final int totalWeight;
    private int segment1;
    private int segment2;
    private int segment3;

    public ThreeStepInterpolator(int segment1, int segment2, int segment3) {
        this.segment1 = segment1;
        this.segment2 = segment2;
        this.segment3 = segment3;

        this.totalWeight = this.segment1 + this.segment2 + this.segment3;
    }

    @Override
    public float getInterpolation(float input) {
        float point1 = (float) segment1 / (float) totalWeight;
        float point2 = (float) segment2 / (float) totalWeight;
        float point3 = (float) segment3 / (float) totalWeight;

        // With weights 1,1,2 the breakpoints are 0.25 and 0.5. Input 0.75 lands in the last piece
        // and gives 2/3 + (1/3/0.5)*0.25 ≈ 0.833.
        if (input < point1) {
            return (1f / 3f / point1) * input;
        } else if (input < (point1 + point2)) {
            return 1f / 3f + (1f / 3f / point2) * (input - point1);
        } else {
            return 2f / 3f + (1f / 3f / point3) * (input - point1 - point2);
        }
    }
}
