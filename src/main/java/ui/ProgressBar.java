/*
 * Describes a bar by colours, texts and an Interval for its progress.
 */
package ui;

import app.metrics2.Interval;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProgressBarTypeAdapter.
 */
public class ProgressBar implements Serializable {
    public String backgroundColour;
    public String description;
    public List<String> gradientColourArray;
    /**
     * Both flags are boxed Booleans, so an unset flag stays null, which is distinct from false.
     */
    public Boolean gradientColourEnable;
    public Boolean percentageGradientEnable;
    public Interval progress;
    public String status;
    public String title;
    public String type;
}
