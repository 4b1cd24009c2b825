package app.ui;

import java.io.Serializable;

/**
 * Model read and written by ImageFailureValueAdapter.
 */
public class ImageFailureValue implements Serializable {
    public String failureReason;
    public String type;
    public ImageComponent image;
    public String title;
}
