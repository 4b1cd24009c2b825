package pagedata;

import app.ui.BaseComponent;

/**
 * The item value of a TRANSACT_PARTIAL_FAILURE widget in the widget-item format; its callers use no members.
 */
public class PartialFailureData extends BaseComponent {
}
