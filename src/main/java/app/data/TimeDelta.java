package app.data;

/**
 * Model read and written by TimeDeltaAdapter: an offset in milliseconds.
 */
public class TimeDelta {
    public long timeDeltaMilliSeconds;
}
