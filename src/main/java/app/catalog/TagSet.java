/*
 * Holds wrapped AnnouncementValue tags beside lists of color and size strings, all null until set.
 */
package app.catalog;

import java.util.List;

import app.model4.AnnouncementValue;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class TagSet extends BaseModel {
    public ValueWrapper<AnnouncementValue> tags;

    public List<String> colors;

    public List<String> sizes;
}
