package flights;

import app.catalog.ItemCollection;
import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by ImageTextTypeAdapter.
 */
public class LayoverInfo implements Serializable {
    public Page image;
    public ItemCollection text;
}
