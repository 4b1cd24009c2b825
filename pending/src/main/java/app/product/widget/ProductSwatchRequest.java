package app.product.widget;

import com.flipkart.mapi.model.models.PageContext;

import Wf.FieldAlias;
import app.data.ExtendedProfile;

import java.util.List;

/**
 * Page context naming one product and its swatch contexts; either field may stay null.
 */
public class ProductSwatchRequest extends PageContext {

    @FieldAlias("productId")
    public String productId;
    @FieldAlias(value = "productSwatchContexts")
    public List<ExtendedProfile> productSwatchContexts;

    public ProductSwatchRequest() {

    }
}
