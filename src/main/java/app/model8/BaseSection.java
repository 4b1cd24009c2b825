/*
 * Declares an abstract serializable base for sections, holding titles, tracking data, a span count
 * and a rank.
 */
package app.model8;

import java.io.Serializable;

import model.product.ProductModel;

public abstract class BaseSection implements Serializable {

    public String title;
    public String subtitle;
    public ProductModel trackingInfo;
    public int spanCount;
    public int rank;
}
