package app.model.section;

import app.model4.ButtonData2;

import wrapper.ValueWrapper;

import entity.RecordMarker;

/**
 * items is one wrapped value, not a collection.
 */
public class SectionContent extends RecordMarker {
    public SectionHeader header;
    public ValueWrapper<ButtonData2> items;
}
