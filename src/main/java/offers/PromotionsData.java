package offers;

import app.ui.BaseComponent;

/**
 * The item value of a PROMOTIONS widget in the widget-item format; its callers use no members.
 */
public class PromotionsData extends BaseComponent {
}
