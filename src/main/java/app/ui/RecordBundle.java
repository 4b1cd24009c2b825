/*
 * Serializable bundle of an image, TextPair texts, a DetailedRecord, NavigationData, two lists of
 * wrapped KeyedRecord and a Boolean enabled.
 */
package app.ui;

import wrapper.ValueWrapper;
import app.cart.model.NavigationData;
import app.cart.model.TextPair;
import java.io.Serializable;
import java.util.List;

public class RecordBundle implements Serializable {
    public ImageComponent image;
    public List<TextPair> texts;
    public DetailedRecord details;
    public NavigationData navigation;
    public List<ValueWrapper<KeyedRecord>> primaryItems, secondaryItems;
    public Boolean enabled;
}
