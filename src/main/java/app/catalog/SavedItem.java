/*
 * Serializable saved entry holding an id, title and selection flag.
 */
package app.catalog;

import java.io.Serializable;

public class SavedItem implements Serializable {

    public String itemId;
    public String itemTitle;
    public boolean isSelected;
}
