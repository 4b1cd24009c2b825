package app.model4;

import java.io.Serializable;

/**
 * Model read and written by ChartSliceAdapter.
 */
public class ChartSlice implements Serializable {
    public int percent;
    public Long value;
    public String label;
    public String color;
}
