package app.widget;

import app.model4.BaseModel;

import wrapper.ValueWrapper;

import entity.RecordMarker;

public class ComponentHolder extends RecordMarker {
    /**
     * Public field with no initializer, so it stays null until assigned.
     */
    public ValueWrapper<BaseModel> component;
}
