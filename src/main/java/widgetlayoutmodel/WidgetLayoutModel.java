package widgetlayoutmodel;

/**
 * The layout of a page's widgets. Serialized and read through the app's Gson.
 */
public class WidgetLayoutModel {
}
