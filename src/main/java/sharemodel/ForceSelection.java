package sharemodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ForceSelectionAdapter.
 */
public class ForceSelection implements Serializable {
    public boolean allAttributeSelectionForced;
    public List<String> attributeIds;
}
