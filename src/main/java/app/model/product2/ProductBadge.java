/*
 * Serializable badge with a label, an enabled flag and a TextInfo priceDetail.
 */
package app.model.product2;

import app.model.TextInfo;

import java.io.Serializable;

public class ProductBadge implements Serializable {
    public String label;
    public boolean enabled;
    public TextInfo priceDetail;
}
