package model.entries;

import app.model.widget.ImageWidgetData;

import java.util.List;

import wrapper.ValueWrapper;

import entity.RecordMarker;

public class PageListEntry extends RecordMarker {
    /**
     * Each page is wrapped on its own in a ValueWrapper of ImageWidgetData.
     */
    public List<ValueWrapper<ImageWidgetData>> pages;
}
