/*
 * Builds on ValueHolder; all seven of its own fields are Strings, left null until set.
 */
package vernacularmodel;

import java.io.Serializable;

/**
 * Model read and written by VernacularItemAdapter.
 */
public class VernacularItem extends app.dto.ValueHolder implements Serializable {
    public String locale;
    public String widgetType;
    public String url;
    public String impressionId;
    public String instanceId;
    public String source;
    public String changeReason;
}
