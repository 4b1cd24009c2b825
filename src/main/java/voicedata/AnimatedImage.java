package voicedata;

import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by AnimatedImageAdapter.
 */
public class AnimatedImage implements Serializable {
    public String type;
    public Page image;
    public String animationColorHexCode;
}
