/*
 * Serializable card record with id, label, name and type strings, plus a string-to-string
 * attribute map.
 */
package jalrimex;

import java.io.Serializable;
import java.util.Map;

public class CardModel implements Serializable {

    public String id;
    public String label;
    public String name;
    public String type;

    public Map<String, String> attributes;
}
