/*
 * Holds an attribute name and its string values. setValues stores the caller's array and getValues
 * returns that same array, so changes to it are shared.
 */
package com.flipkart.mapi.model.component.data.renderables;

public class VariantAttribute {
  public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public String name;

    public String[] values;
  }
