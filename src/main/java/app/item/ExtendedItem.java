/*
 * Extends BaseItem with an id, a title and a data map that starts empty, not null.
 */
package app.item;

import java.util.HashMap;
import java.util.Map;

public class ExtendedItem extends BaseItem {

    public Map<String, Object> data = new HashMap<String, Object>();

    public Integer id;
    public String title;
}
