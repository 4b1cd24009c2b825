package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

/**
 * The data of the FAQ page widget, read through the widget data adapter.
 */
public class FaqWidgetData extends BaseComponent {
}
