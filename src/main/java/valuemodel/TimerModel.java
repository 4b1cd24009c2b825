package valuemodel;

import java.io.Serializable;

/**
 * Model read and written by TimerTypeAdapter2.
 */
public class TimerModel implements Serializable {
    public String type;
    public Long remainingTime;
    public Long endTime;
    public String subTextPrefix;
    public String expiryText;
}
