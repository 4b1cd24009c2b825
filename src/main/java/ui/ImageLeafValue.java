package ui;

import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by ImageLeafValueTypeAdapter.
 */
public class ImageLeafValue implements Serializable {
    public ImageComponent image;
    public Double heightFactor;
    public String type;
}
