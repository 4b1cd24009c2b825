/*
 * Serializable list of PercentValue steps with an int progress.
 */
package app.ui;

import java.io.Serializable;
import java.util.List;

public class ProgressBarData implements Serializable {
    public List<PercentValue> steps;
    public int progress;
}
