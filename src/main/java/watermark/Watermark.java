package watermark;

import java.io.Serializable;

/**
 * Model read and written by WatermarkAdapter.
 */
public class Watermark implements Serializable {
    public String url;
    public int width;
    public int height;
    public WatermarkInsets margin;
    public String position;
}
