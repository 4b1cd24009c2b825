package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by VernacularItemAdapter.
 */
public class VernacularItem implements Serializable {
    public String type;
    public String locale;
    public String widgetType;
    public String url;
    public String impressionId;
    public String instanceId;
    public String source;
    public String changeReason;
}
