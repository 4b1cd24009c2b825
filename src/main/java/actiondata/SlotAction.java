package actiondata;

import java.io.Serializable;

/**
 * Model read and written by SlotActionAdapter.
 */
public class SlotAction implements Serializable {
    public String type;
    public String method;
    public Integer slotId;
    public Integer parentId;
    public String widgetType;
}
