/*
 * Holds two BaseItem links, each paired with its own string id field.
 */
package app.item;

import app.model4.BaseModel;

public class ReferenceItem extends BaseModel {
    public BaseItem reference;
    public String reference_id;

    public String refId;
    public BaseItem target;
}
