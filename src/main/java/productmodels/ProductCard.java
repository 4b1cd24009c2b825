/*
 * Base product model over BaseModel with an id, a subtitle, Titles and a Media2 image field;
 * ProductDetails extends it.
 */
package productmodels;

import com.flipkart.rome.datatypes.response.product.Titles;

import app.media.Media2;
import app.model4.BaseModel;

public class ProductCard extends BaseModel {
    public String id;
    public String subtitle;
    public Titles titles;
    public Media2 imageInfo;
}
