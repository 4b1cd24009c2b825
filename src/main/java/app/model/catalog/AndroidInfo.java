package app.model.catalog;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by AndroidInfoTypeAdapter.
 */
public class AndroidInfo implements Serializable {
    public Map<String, BuyStatus> android;
}
