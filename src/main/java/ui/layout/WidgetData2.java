package ui.layout;

import java.io.Serializable;

/**
 * Model read and written by DataAdapter.
 */
public class WidgetData2 implements Serializable {
    public String dataKey;
    public String proteusLayoutKey;
    public String updatedBy;
    public String slotType;
    public int dataTtl;
}
