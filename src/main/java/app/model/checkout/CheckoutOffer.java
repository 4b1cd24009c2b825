/*
 * Serializable offer record with an id, a nullable Integer priority, an ItemEnvelope named stock,
 * and display strings.
 */
package app.model.checkout;

import app.page.model.ItemEnvelope;

import java.io.Serializable;

public class CheckoutOffer implements Serializable {
    public String id;
    public Integer priority;
    public ItemEnvelope stock;
    public String title;
    public String description;
    public String startText;
    public String endText;
    public String code;
}
