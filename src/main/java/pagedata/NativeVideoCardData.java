package pagedata;

import app.ui.BaseComponent;

/**
 * The item value of a NATIVE_VIDEO_CARD widget in the widget-item format; its callers use no members.
 */
public class NativeVideoCardData extends BaseComponent {
}
