/*
 * Coupon data: a code, a description, a boxed discount that can be null, and a primitive expiresAt
 * that defaults to 0.
 */
package app.model4;

public class CouponInfoFactory extends BaseModel {

    public String code;
    public String description;
    public Long discount;
    public long expiresAt;


}
