/*
 * Content widget value as public fields; its first five fields match model.ValueMedia, and it adds
 * an animated image page and a wrapped action text.
 */
package models;

import app.catalog.ItemCollection;
import app.model4.Action;
import app.model4.MediaModel;
import app.model4.Page;
import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by ContentWidgetTypeAdapter.
 */
public class ContentWidget implements Serializable {
    public String type;
    public Page imageValue;
    public ItemCollection data;
    public String bgColor;
    public MediaModel mediaValue;
    public Page animatedImage;
    public ValueWrapper<Action> actionText;
}
