/*
 * Media value as public fields: a type string, an image page, an item collection, a background
 * colour and a media model.
 */
package model;

import app.catalog.ItemCollection;
import app.model4.MediaModel;
import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by ValueMediaTypeAdapter.
 */
public class ValueMedia implements Serializable {
    public String type;
    public Page imageValue;
    public ItemCollection data;
    public String bgColor;
    public MediaModel mediaValue;
}
