/*
 * Serializable holder of numeric metric readings and two boolean states, all public fields that
 * start at zero or false.
 */
package app.metrics;

import java.io.Serializable;

public class PerformanceMetrics implements Serializable {

    public long timestamp;
    public double weight;
    public double score;
    public int count;
    public boolean ready;

    public boolean flagged;
    public double averageLatency;
    public double minValue;
    public double maxValue;
}
