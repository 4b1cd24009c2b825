package com.flipkart.mapi.model.component.data.renderables.vas;

import java.io.Serializable;

/**
 * Model read and written by VasAttributeAdapter.
 */
public class VasAttribute implements Serializable {
    public String title;
    public String value;
}
