package com.flipkart.mapi.model.component;

import java.io.Serializable;

/**
 * Model read and written by LayoutDataTypeAdapter.
 */
public class LayoutData implements Serializable {
    public String id;
    public String key;
}
