/*
 * Serializable order record combining contact, amount and status fields with nested records for
 * details, metadata, shipping and coupon, plus navigation and consent objects.
 */
package records;

import java.io.Serializable;

import app.cart.model.NavigationData;
import app.consent.ConsentResponse;

public class OrderRecord implements Serializable {

    public String id;
    public String token;
    public String title;
    public String phone;
    public String email;
    public String beginText;
    public String endText;
    public String currency;
    /**
     * Boxed Double, so it starts null rather than 0.0, and unboxing it while null throws
     * NullPointerException.
     */
    public Double amount;
    public boolean deleted;
    public boolean verified;
    public boolean enabled;

    public FlagRecord details;
    public TagMapRecord meta;
    public NavigationData contact;
    public ListRecord shipping;
    public SimpleRecord coupon;
    public ConsentResponse rating;
}
