/*
 * Entity pairing wrapped button data with a parent WidgetModel.
 */
package app.widget4;

import app.ui.ButtonData;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

public class WidgetGroup extends BaseEntity {
    public  ValueWrapper<ButtonData> data;
    public WidgetModel parent;
    
}
