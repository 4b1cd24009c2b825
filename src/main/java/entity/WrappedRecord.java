package entity;

import app.model8.BaseEntity;

import app.model4.RichCard;
import wrapper.ValueWrapper;

/**
 * Serializes through BaseEntity, so a non-null wrapper and its contents must be Serializable.
 */
public class WrappedRecord extends BaseEntity {
    public ValueWrapper<RichCard> wrapper;
}
