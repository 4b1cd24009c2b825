package app.model.product2;

import serialization.BindingFlag;
import serialization.FieldAlias;

import java.io.Serializable;

public class FilterOption implements Serializable {
    public String label;
    /**
     * Aliased to the isChecked key, while the field itself keeps the name checked.
     */
    public @FieldAlias("isChecked") @BindingFlag boolean checked;
    public String key;
    public String value;
}
