/*
 * Entity holding a list of wrapped page models; the list starts null.
 */
package app.sections;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.List;

import app.model17.PageWrapperModel;

public class WidgetSection extends BaseEntity {
    public List<ValueWrapper<PageWrapperModel>> items;
}
