/*
 * Extends BaseEntity with one public field holding a BaseModel inside a ValueWrapper.
 */
package app.widget;

import app.model4.BaseModel;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

public class ComponentHolder extends BaseEntity {
    public ValueWrapper<BaseModel> component;
}
