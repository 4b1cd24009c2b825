/*
 * BaseEntity holding a single list of wrapped DetailedRecord rows.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.ui.DetailedRecord;

import java.util.List;

public class RowListBlock extends BaseEntity {
    public List<ValueWrapper<DetailedRecord>> rows;
}
