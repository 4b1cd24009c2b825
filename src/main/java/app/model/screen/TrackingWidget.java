package app.model.screen;

import app.model8.BaseEntity;
import java.io.Serializable;
import records.ExtendedRecord;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsTestDataAdapter.
 */
public class TrackingWidget extends BaseEntity implements Serializable {
    public ValueWrapper<ExtendedRecord> tracker;
}
