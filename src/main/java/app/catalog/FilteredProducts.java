/*
 * Adds a list of wrapped AnnouncementValue products to every field inherited from ProductFilters.
 */
package app.catalog;

import java.util.List;

import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

public class FilteredProducts extends ProductFilters {
    public List<ValueWrapper<AnnouncementValue>> products;
}
