package app.model.section;

import app.model4.ButtonData2;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

/**
 * Section entity pairing a header with a wrapped ButtonData2 item.
 */
public class SectionContent extends BaseEntity {
    public SectionHeader header;
    public ValueWrapper<ButtonData2> items;
}
