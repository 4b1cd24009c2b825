/*
 * Bundles wrapped Caption, SponsoredItem and Detail values with an int position that defaults to
 * zero.
 */
package app.catalog;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class ActionBlock extends BaseModel {
    public ValueWrapper<Caption> primaryAction;

    public ValueWrapper<SponsoredItem> secondaryAction;

    public ValueWrapper<Detail> options;

    public int position;
}
