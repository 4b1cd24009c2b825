package watermark;

import java.io.Serializable;

/**
 * Model read and written by WatermarkInsetsAdapter.
 */
public class WatermarkInsets implements Serializable {
    public int left;
    public int right;
    public int top;
    public int bottom;
}
