package lockin;

import java.io.Serializable;

/**
 * Model read and written by LockinRangeAdapter.
 */
public class Range implements Serializable {
    public String type;
    public int start;
    public int end;
}
