/*
 * Adds ripple settings to Animation2 as public fields; unset int fields stay 0 and unset strings
 * stay null.
 */
package animationmodel;

import animation.Animation2;

import java.io.Serializable;

/**
 * Model read and written by RippleAdapter.
 */
public class ProductPageData extends Animation2 implements Serializable {
    public String type;
    public String triggerType;
    public String rippleColor;
    public int rippleDuration;
    public int rippleCount;
    public int rippleIntervalDuration;
}
