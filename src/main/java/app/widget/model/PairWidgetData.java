/*
 * Component that pairs a wrapped SectionWidgetData as primary with a wrapped WidgetStateData as
 * secondary.
 */
package app.widget.model;

import app.ui.BaseComponent;
import wrapper.ValueWrapper;

public class PairWidgetData extends BaseComponent {
    public ValueWrapper<SectionWidgetData> primary;
    public ValueWrapper<WidgetStateData> secondary;
}
