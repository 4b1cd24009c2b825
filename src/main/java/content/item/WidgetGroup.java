/*
 * Groups sponsored widgets with a page primary widget and a text secondary widget. count is a
 * nullable Integer, so an absent count differs from zero.
 */
package content.item;

import java.util.List;

import app.model4.Page;
import app.model4.Text;

import app.catalog.SponsoredItem;
import wrapper.ValueWrapper;
import app.session.StateKey;

public class WidgetGroup extends StateKey {

    public List<ValueWrapper<SponsoredItem>> widgets;
    public ValueWrapper<Text> secondaryWidget;
    public Integer count;
    public ValueWrapper<Page> primaryWidget;
}
