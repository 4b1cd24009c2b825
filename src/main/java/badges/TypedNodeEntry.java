/*
 * Serializable TypedNode entry with a timestamp, a list of aliases and a list of tags.
 */
package badges;

import java.io.Serializable;
import java.util.List;

import entity.TypedNode;

public class TypedNodeEntry implements Serializable {
    public long timestamp;
    public TypedNode node;
    public List<String> aliases;
    public List<String> tags;
}
