package records;

import java.util.Set;

/**
 * Adds a category and id sets to BaseRecord; both sets start null.
 */
public class ExtendedRecord extends BaseRecord {

    public String category;
    public String subcategory;
    public boolean expanded;
    public Set<String> selectedIds;
    public Set<String> excludedIds;
}
