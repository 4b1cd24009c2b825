package network.request;

import java.util.Date;

/**
 * Pairs a label and a timestamp with a duration in milliseconds.
 */
public class TimedEntry {

    public String label;
    public Date timestamp;

    public double durationMillis;
}
