/*
 * Plain Serializable holder with public fields and no behavior, and any of its fields may be null.
 */
package app.cache.entity;

import java.io.Serializable;
import java.util.Map;

public class CacheRecord implements Serializable {
    public String name;
    public Integer version;
    public Integer size;
    public String type;
    public Map<String, String> attributes;
}
