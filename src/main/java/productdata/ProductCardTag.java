package productdata;

import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by ProductTagAdapter.
 */
public class ProductCardTag implements Serializable {
    public String type;
    public ImageComponent image;
    public productdata.TagDetails tagDetails;
}
