/*
 * Titled, serializable group of sections, each keyed by a string in the pages map.
 */
package app.payload;

import java.io.Serializable;
import java.util.Map;

public class PageGroup implements Serializable {
    public String title;
    public Map<String, Section> pages;
}
