/*
 * Pairs a header value with a list of wrapped OptionGroup items; both fields stay null until set.
 */
package app.catalog;

import java.io.Serializable;
import java.util.List;

import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

public class ExpandableSection implements Serializable {
    public AnnouncementValue header;

    public List<ValueWrapper<OptionGroup>> items;
}
