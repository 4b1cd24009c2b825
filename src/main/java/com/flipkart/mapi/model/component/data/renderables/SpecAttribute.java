/*
 * Mutable holder for a named specification attribute and its string values. The getter and setter
 * pass the array reference itself, so callers share one array.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class SpecAttribute {

    public String name;

    public String[] values;

    public String getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
