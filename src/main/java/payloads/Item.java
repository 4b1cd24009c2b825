/*
 * Serializable item with an id, title, description and a list of tags.
 */
package payloads;

import java.io.Serializable;
import java.util.List;

public class Item implements Serializable {
    public String id;
    public String title;
    public String description;
    public List<String> tags;
}
