/*
 * BaseEntity holding a list of KeyValue rows.
 */
package app.response;

import app.model8.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RowList extends BaseEntity {
    /**
     * Starts as an empty list with room for 2, never null, so callers can add rows at once.
     */
    public List<KeyValue> rows = new ArrayList<>(2);
}
