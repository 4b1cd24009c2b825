package dynamicresources;

/**
 * The resources a page ships for its widgets. Serialized and read through the app's Gson.
 */
public class DynamicResourcesData {
}
