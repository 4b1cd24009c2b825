/*
 * Pairs a label and a numeric amount with a timestamp.
 */
package app.network.request;

import java.util.Date;

public class TimedValue {
    public String label;
    public Date timestamp;
    public double amount;
}
