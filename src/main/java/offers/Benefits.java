/*
 * Benefits block: a list of deal widgets, an auxiliary image, a wrapped button action and a type.
 */
package offers;

import app.product.model.ProductDealWidget;
import app.ui.ButtonData;
import app.ui.ImageComponent;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by BenefitsTypeAdapter.
 */
public class Benefits implements Serializable {
    public List<ProductDealWidget> benefits;
    public ImageComponent auxillaryImage;
    /**
     * The only wrapped member; the benefits list holds bare ProductDealWidget values.
     */
    public wrapper.ValueWrapper<ButtonData> action;
    public String type;
}
