/*
 * Serializable entry with title, kind and summary text, int start and end values, and child
 * ItemSummary items.
 */
package app.model.index;

import java.io.Serializable;
import java.util.List;

public class ItemEntry implements Serializable {

    public String title;
    public String kind;
    public String summary;
    public int start;
    public int end;
    public List<ItemSummary> entries;
}
