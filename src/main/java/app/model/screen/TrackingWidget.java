package app.model.screen;

import java.io.Serializable;
import records.ExtendedRecord;
import wrapper.ValueWrapper;

/**
 * Model read and written by NpsTestDataAdapter.
 */
public class TrackingWidget implements Serializable {
    public ValueWrapper<ExtendedRecord> tracker;
}
