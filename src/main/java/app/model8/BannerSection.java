/*
 * Declares a section with a description, numeric ids, an element id, a slot type and layout
 * parameters, alongside the base section fields.
 */
package app.model8;

import model.product.ProductModel;

public class BannerSection extends BaseSection {

    public String description;

    public int id;
    public int parentId;
    public String elementId;
    public String slotType;
    public ProductModel layoutParams;
}
