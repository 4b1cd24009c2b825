package model.options;

import app.model4.Page;

import widget.WidgetContext;

import wrapper.ValueWrapper;

public class OptionsBase extends WidgetContext {
    /**
     * Pages are held through a ValueWrapper rather than as a bare Page.
     */
    public ValueWrapper<Page> pages;
}
