package values;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TextListTypeAdapter.
 */
public class TextList implements Serializable {
    public String type;
    public String primaryText;
    public List<String> textList;
}
