package commonmodel;

/**
 * The attributes a page gives a widget. Serialized and read through the app's Gson.
 */
public class WidgetAttribute {
}
