package model;

import java.io.Serializable;

/**
 * Model read and written by TabTypeAdapter.
 */
public class Tab implements Serializable {
    public String type;
    public String displayText;
    public String startTime;
    public String endTime;
    public String tabKey;
}
