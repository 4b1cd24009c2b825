package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by ProductDescriptionAdapter.
 */
public class ProductDescription implements Serializable {
    public String text;
    public boolean show;
}
