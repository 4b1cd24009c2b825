/*
 * One item with a type, text and position, a list of styled texts, an end time, layout parameters
 * and an image, all public fields.
 */
package models;

import app.ui.ImageComponent;
import java.io.Serializable;
import model.LayoutParams;
import java.util.List;

/**
 * Model read and written by CyvaLorItemAdapter.
 */
public class CyvaLorTextItem implements Serializable {
    public String type;
    public String textType;
    public String text;
    public String position;
    public List<CyvaLorText> texts;
    /**
     * Boxed Long in milliseconds, null when no end time is given.
     */
    public Long endTimeInMillis;
    public LayoutParams layoutParams;
    public ImageComponent image;
}
