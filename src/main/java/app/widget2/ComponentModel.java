/*
 * Entity extending BaseEntity with a text label and a Page-typed style field.
 */
package app.widget2;

import app.model4.Page;

import app.model8.BaseEntity;

public class ComponentModel extends BaseEntity {
    public Page style;
    public String label;
}
