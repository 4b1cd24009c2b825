/*
 * An abstract subclass of BaseEntity that adds no fields or methods.
 */
package entity;

import app.model8.BaseEntity;

public abstract class AbstractRecordMarker extends BaseEntity {
}
