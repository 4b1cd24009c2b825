/*
 * Entity payload pairing a content widget with a wrapped screen widget, both as public fields.
 */
package app.widget.layout;

import app.model8.BaseEntity;
import app.widget5.ContentWidget;
import app.widget5.ScreenWidget;

import wrapper.ValueWrapper;

public class PriceSectionData extends BaseEntity {

    public ContentWidget priceInfo;
    public ValueWrapper<ScreenWidget> prices;

}
