/*
 * Serializable wrapper around a single map from string keys to string values.
 */
package widget.data;

import java.io.Serializable;
import java.util.Map;

public class StringMap implements Serializable {

    public Map<String, String> properties;

}
