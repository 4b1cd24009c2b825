package app.model4;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProgressBarAdapter2.
 */
public class ProgressBar implements Serializable {
    public java.util.List<ChartSlice> progressBarElements;
    public int progressCompletionValue;
}
