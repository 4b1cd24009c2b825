package widgetdata;

import app.ui.BaseComponent;

/**
 * The item value of a CATEGORY_TREE_SLIDER widget in the widget-item format; its callers use no members.
 */
public class CategoryTreeSliderData extends BaseComponent {
}
