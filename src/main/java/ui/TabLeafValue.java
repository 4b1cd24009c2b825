package ui;

import java.io.Serializable;

/**
 * Model read and written by TabLeafValueTypeAdapter.
 */
public class TabLeafValue implements Serializable {
    public String displayText;
    public String tabKey;
    public String startTime;
    public String endTime;
    public String type;
}
