package ugc;

import app.ui.BaseComponent;

/**
 * The item value of a IMAGE_GRID_WIDGET and UGC_IMAGE_SUMMARY widget in the widget-item format; its callers use no members.
 */
public class ImageGridData extends BaseComponent {
}
