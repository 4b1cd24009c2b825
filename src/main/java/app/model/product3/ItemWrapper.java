/*
 * Serializable pairing of a string key with one ItemDetails record.
 */
package app.model.product3;

import java.io.Serializable;

public class ItemWrapper implements Serializable {
    public String key;
    public ItemDetails details;
}
