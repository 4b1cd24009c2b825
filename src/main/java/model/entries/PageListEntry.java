/*
 * Entity holding a list of wrapped image widget data entries as its pages.
 */
package model.entries;

import app.model.widget.ImageWidgetData;

import java.util.List;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class PageListEntry extends BaseEntity {
    public List<ValueWrapper<ImageWidgetData>> pages;
}
