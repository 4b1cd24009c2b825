package ui;

import app.ui.CalloutData;
import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by ImageTitleTypeAdapter.
 */
public class ImageTitle implements Serializable {
    public ImageComponent image;
    public CalloutData title;
    public String type;
}
