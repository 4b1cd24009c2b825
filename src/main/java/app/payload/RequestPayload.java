/*
 * Serializable request body; headers and items start as empty mutable collections, while
 * attributes and payload stay null until assigned.
 */
package app.payload;

import app.model8.Widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestPayload implements Serializable {
    public String id;
    public String title;

    public Map<String, Object> attributes;

    public Widget payload;

    public Map<String, String> headers = new HashMap<>();

    public List<Widget> items = new ArrayList<>();
}
