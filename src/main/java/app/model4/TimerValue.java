package app.model4;

/**
 * Timer times held as primitive longs that default to 0, with a label and an arrangement, on top
 * of TextStyle2 styling.
 */
public class TimerValue extends TextStyle2 {
    public String label;
    public long endTime;
    public long startTime;

    public long timeRemaining;
    public String timerArrangement;
}
