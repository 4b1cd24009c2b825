package gallery;

import app.ui.BaseComponent;

/**
 * The item value of a IMAGE_FULLSCREEN_WIDGET widget in the widget-item format; its callers use no members.
 */
public class FullscreenImageData extends BaseComponent {
}
