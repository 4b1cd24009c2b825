package offers;

import app.ui.BaseComponent;

/**
 * The item value of a BENEFITS widget in the widget-item format; its callers use no members.
 */
public class BenefitsData extends BaseComponent {
}
