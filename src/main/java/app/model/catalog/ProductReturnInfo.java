package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by ProductReturnTypeAdapter.
 */
public class ProductReturnInfo implements Serializable {
    public boolean show;
    public String text;
}
