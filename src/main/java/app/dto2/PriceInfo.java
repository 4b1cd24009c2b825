/*
 * Serializable price option with a code, name, type and Price; selected and available default to
 * false.
 */
package app.dto2;

import com.flipkart.rome.datatypes.response.product.Price;

import java.io.Serializable;

public class PriceInfo implements Serializable {
    public String code;
    public String name;
    public String type;
    public Price price;
    public boolean selected;
    public boolean available;
}
