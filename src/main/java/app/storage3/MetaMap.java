/*
 * Serializable map of named MetaValue entries with a separate count.
 */
package app.storage3;

import java.io.Serializable;
import java.util.Map;

public class MetaMap implements Serializable {
    public Map<String, MetaValue> entries;
    public int count;
}
