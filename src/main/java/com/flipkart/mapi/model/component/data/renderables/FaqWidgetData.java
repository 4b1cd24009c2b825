package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

/**
 * The data of the FAQ page widget, read through the widget data adapter.
 */
public class FaqWidgetData extends BaseModel {
}
