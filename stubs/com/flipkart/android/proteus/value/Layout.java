// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.value;

import java.util.Map;

/**
 * One node of a layout: its view type and attributes.
 */
public class Layout {
    public final String type;
    public final Map<String, Object> attributes;

    public Layout(String type, Map<String, Object> attributes) {
        this.type = type;
        this.attributes = attributes;
    }
}
