/*
 * Holds a title, subtitle and icon, a list of listing items, callouts and a list of actions, each
 * a public field left null until set.
 */
package transact;

import app.ui.CalloutData;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import java.io.Serializable;
import java.util.List;
import widgetvalue.ListingWidgetValue;
import wrapper.ValueWrapper;

/**
 * Model read and written by TransactWidgetDataAdapter.
 */
public class RemoveItemConfirmationWidgetData implements Serializable {
    public String title;
    public String subtitle;
    public ImageComponent icon;
    /**
     * Only actions come wrapped in ValueWrapper; callouts and items are bare lists, so each is
     * read differently.
     */
    public List<ValueWrapper<DetailedRecord>> actions;
    public List<CalloutData> callouts;
    public List<ListingWidgetValue> items;
}
