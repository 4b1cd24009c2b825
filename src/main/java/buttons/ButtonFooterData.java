package buttons;

import app.ui.BaseComponent;

/**
 * The item value of a BUTTON_FOOTER widget in the widget-item format; its callers use no members.
 */
public class ButtonFooterData extends BaseComponent {
}
