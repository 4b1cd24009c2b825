package syncdata;

import actionmodel.ActionResponseContext;
import app.model.checkout.Banner;

import java.util.Map;

/**
 * EntryCatalog - Represents entry catalog information.
 * Extends {@link ActionResponseContext} with entry catalog data.
 */
public class EntryCatalog extends ActionResponseContext {

    public String title;
    /**
     * Entries starts as null, not an empty map; check before iterating.
     */
    public Map<String, Banner> entries;

    public String type;
}
