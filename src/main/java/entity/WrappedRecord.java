package entity;

import app.model4.RichCard;
import wrapper.ValueWrapper;

/**
 * Serializes through RecordMarker, so a non-null wrapper and its contents must be Serializable.
 */
public class WrappedRecord extends RecordMarker {
    public ValueWrapper<RichCard> wrapper;
}
