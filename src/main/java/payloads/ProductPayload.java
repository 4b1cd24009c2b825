/*
 * Serializable product record with two ContainerItem prices, a MetaPayload, identity and link
 * strings, free-form attributes and quantities.
 */
package payloads;

import java.io.Serializable;
import java.util.Map;

import app.item.ContainerItem;

public class ProductPayload implements Serializable {
    public ContainerItem primaryPrice;
    public ContainerItem secondaryPrice;
    public MetaPayload meta;
    public String id;
    public String title;
    public String slug;
    public String url;
    public Map<String, Object> attributes;
    public Integer quantity;
    public Integer maxQuantity;
    /**
     * Primitive, so it reads false when unset, unlike the boxed quantity fields, which stay null.
     */
    public boolean available;
}
