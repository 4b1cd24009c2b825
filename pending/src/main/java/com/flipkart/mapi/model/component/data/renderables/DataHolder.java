package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

/**
 * Component wrapper that holds a single public data field.
 */
public class DataHolder extends BaseComponent {

    public Vf.o_2 data;
}
