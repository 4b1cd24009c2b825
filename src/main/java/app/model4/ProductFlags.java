/*
 * ProductDetail subclass adding a flag count that defaults to 0.
 */
package app.model4;

import app.catalog.ProductDetail;

public class ProductFlags extends ProductDetail {

    public int flagCount;

}
