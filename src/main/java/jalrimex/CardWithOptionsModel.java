/*
 * Serializable card with the same four strings as CardModel, plus optionsByKey mapping each key to
 * a ValueModel.
 */
package jalrimex;

import java.io.Serializable;
import java.util.Map;

public class CardWithOptionsModel implements Serializable {

    public String id;
    public String label;
    public String name;
    public String type;

    public Map<String, ValueModel> optionsByKey;
    public Map<String, String> attributes;
}
