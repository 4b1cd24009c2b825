/*
 * Serializable wrapper around one string-to-string parameter map.
 */
package app.model.page2;

import java.io.Serializable;
import java.util.Map;

public class StringMap implements Serializable {

    public Map<String, String> params;
}
