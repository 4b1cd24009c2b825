/*
 * Widget host data holder that adds one wrapped Page value as its pages field.
 */
package model.options;

import app.model4.Page;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import wrapper.ValueWrapper;

public class OptionsBase extends WidgetHost {
    public ValueWrapper<Page> pages;
}
