package app.model.catalog;

import java.io.Serializable;

/**
 * Model read and written by ImageSizeTypeAdapter.
 */
public class ImageSize implements Serializable {
    public String height;
    public String width;
    public String quality;
}
