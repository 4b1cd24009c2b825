package pagedata;

import app.ui.BaseComponent;

/**
 * The item value of a BUYING_GUIDE_CONTENT widget in the widget-item format; its callers use no members.
 */
public class BuyingGuideContentData extends BaseComponent {
}
