package gamemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by InteractiveGameTypeAdapter.
 */
public class InteractiveGame implements Serializable {
    public java.util.List<app.item.ReferenceItem> values;
    public String campaignId;
}
