/*
 * A list of actions, each a wrapped SponsoredItem, and one wrapped ItemCollection callout.
 */
package screen;

import app.catalog.ItemCollection;
import app.catalog.SponsoredItem;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by ActionsCalloutTypeAdapter.
 */
public class NpsActionsCallout implements Serializable {
    /**
     * Each element has its own ValueWrapper, so entries are wrapped one by one.
     */
    public List<ValueWrapper<SponsoredItem>> actions;
    public ValueWrapper<ItemCollection> callout;
}
