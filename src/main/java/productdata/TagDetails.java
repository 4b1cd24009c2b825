/*
 * Detail block of a product tag: a banner image, a description and a list of features, each with
 * title, subtitle and icon.
 */
package productdata;

import app.ui.ImageComponent;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TagDetailsAdapter.
 */
public class TagDetails implements Serializable {
    public ImageComponent banner;
    public String description;
    public List<productdata.TagFeature> tagFeatureList;
}
