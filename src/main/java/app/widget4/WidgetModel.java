/*
 * Entity type with no fields of its own, used as a parent reference type.
 */
package app.widget4;

import app.model8.BaseEntity;

public class WidgetModel extends BaseEntity {
}
