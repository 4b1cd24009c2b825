package adapters;

/** The same helpers as CommonAdapters, under the name the other half of the adapters use. */
public class GsonAdapters extends CommonAdapters {
}
