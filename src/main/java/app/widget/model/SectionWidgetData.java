/*
 * Component data holding int spanCount and rows values, plus lists of chips, wrapped offer-callout
 * buttons and wrapped ImageWidgetData cards.
 */
package app.widget.model;

import app.ui.BaseComponent;
import app.ui.CalloutData;
import app.ui.OfferCallout;
import wrapper.ValueWrapper;

import java.util.List;

public class SectionWidgetData extends BaseComponent {
    public int spanCount;
    public int rows;

    public List<CalloutData> chips;
    public List<ValueWrapper<OfferCallout>> buttons;
    public List<ValueWrapper<ImageWidgetData>> cards;
}
