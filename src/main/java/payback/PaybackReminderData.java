package payback;

import app.ui.BaseComponent;

/**
 * The item value of a PAYBACK_REMINDER widget in the widget-item format; its callers use no members.
 */
public class PaybackReminderData extends BaseComponent {
}
