/*
 * TextStyle plus a label and long startTime and endTime.
 */
package app.ui;

public class Timer2 extends TextStyle {
    public String label;
    public long startTime, endTime;
}
