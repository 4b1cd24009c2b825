package pagedata;

import app.ui.BaseComponent;

/**
 * The item value of a ACTION_STRIP widget in the widget-item format; its callers use no members.
 */
public class ActionStripData extends BaseComponent {
}
