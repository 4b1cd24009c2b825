/*
 * Serializable key-value record whose header map and item list start empty for each instance, with
 * a single header node and an extras map that stays null until set.
 */
package app.legacy.payload;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entity.TypedNode;

public class Payload implements Serializable {
    public String key;
    public String value;

    public Map<String, String> headers = new HashMap<>();

    public TypedNode header;
    public List<TypedNode> items = new ArrayList<>();

    public Map<String, Object> extras;
}
