package pagedata;

import app.ui.BaseComponent;

/**
 * The item value of a OMU_INFINITE widget in the widget-item format; its callers use no members.
 */
public class InfiniteOmuData extends BaseComponent {
}
