package records;

import java.util.List;
import java.util.Set;

/**
 * Adds a category, id sets, and the label, notes and media items that a record widget shows to
 * BaseRecord; the sets start null.
 */
public class ExtendedRecord extends BaseRecord {

    public String category;
    public String subcategory;
    public boolean expanded;
    public Set<String> selectedIds;
    public Set<String> excludedIds;
    public String label;
    public String notes;
    public List<media.MediaItem> mediaItems;
}
