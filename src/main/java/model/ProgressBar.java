/*
 * Carries a progress bar's title, description, status, progress value and colour settings as
 * public fields, with no behaviour.
 */
package model;

import java.io.Serializable;
import java.util.List;
import discount.DiscountProgress;

/**
 * Model read and written by ProgressBarAdapter.
 */
public class ProgressBar implements Serializable {
    public String type;
    public String title;
    public String description;
    public String status;
    public DiscountProgress progress;
    public List<String> gradientColourArray;
    /**
     * Boxed, so null for unset stays distinct from false; percentageGradientEnable works the same
     * way.
     */
    public Boolean gradientColourEnable;
    public Boolean percentageGradientEnable;
    public String backgroundColour;
}
