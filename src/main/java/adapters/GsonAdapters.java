package adapters;

/** The same helpers as CommonAdapters, under the name the other half of the adapters use. */
public class GsonAdapters extends CommonAdapters {
    public static final com.google.gson.TypeAdapter<com.google.gson.JsonObject> pageInfoAdapter = JSON_OBJECT;
    public static final com.google.gson.TypeAdapter<Object> VALUE_ADAPTER = OBJECT_ADAPTER;
}
