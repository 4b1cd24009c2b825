/*
 * A typed item whose item summary, terms link and action each come in a ValueWrapper; type is a
 * plain string.
 */
package reward;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import java.io.Serializable;

/**
 * Model read and written by LockinItemTypeAdapter.
 */
public class RenderableComponent implements Serializable {
    public String type;
    public wrapper.ValueWrapper<model.item.ItemSummary> itemSummary;
    public wrapper.ValueWrapper<CalloutData> tncLink;
    public wrapper.ValueWrapper<DetailedRecord> action;
}
