/*
 * BaseEntity holding a name and subtitle, a list of ProductItem tags, primary and secondary images
 * wrapped as ValueWrapper<ButtonData>, and a price typed as ImageComponent.
 */
package model2;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;
import app.ui.ButtonData;
import app.ui.ImageComponent;
import com.flipkart.mapi.model.discovery.ProductItem;

import java.util.List;

/**
 * Contiene información de un Producto
 */
public class ProductBlock extends BaseEntity {
    public String name;
    public String subtitle;
    public List<ProductItem> tags;
    public ValueWrapper<ButtonData> primaryImage;
    public ValueWrapper<ButtonData> secondaryImage;
    public ImageComponent price;
}
