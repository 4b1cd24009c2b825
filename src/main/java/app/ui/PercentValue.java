package app.ui;

import java.io.Serializable;

/**
 * Serializable step value with label, unit, colour, int percent and value, and a long timestamp.
 */
public class PercentValue implements Serializable {
    public String label;
    public String unit;
    public int percent;
    public long timestamp;

    public int value;
    public String colour;
}
