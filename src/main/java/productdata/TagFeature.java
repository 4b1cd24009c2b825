package productdata;

import app.ui.ImageComponent;
import java.io.Serializable;

/**
 * Model read and written by TagFeatureAdapter.
 */
public class TagFeature implements Serializable {
    public String title;
    public String subTitle;
    public ImageComponent icon;
}
