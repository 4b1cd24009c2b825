package app.widget.model;

import java.util.List;

import app.model4.Page;
import app.model4.Text;

import app.catalog.SponsoredItem;

import entity.RecordMarker;

import wrapper.ValueWrapper;

public class WidgetPage extends RecordMarker {
    public ValueWrapper<Page> header;
    public ValueWrapper<Text> footer;

    /**
     * Each section is wrapped; the list itself starts null until assigned.
     */
    public List<ValueWrapper<SponsoredItem>> sections;
}
