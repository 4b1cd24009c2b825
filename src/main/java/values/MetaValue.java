package values;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by MetaValueAdapter.
 */
public class MetaValue implements Serializable {
    public String type;
    public Map metaData;
}
