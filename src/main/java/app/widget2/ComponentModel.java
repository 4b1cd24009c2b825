package app.widget2;

import app.model4.Page;

import entity.RecordMarker;

/**
 * Record pairing a label with a Page held in the style field.
 */
public class ComponentModel extends RecordMarker {
    public Page style;
    public String label;
}
