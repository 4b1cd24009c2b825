/*
 * Serializable settings holder whose boxed fields can be null when unset, while count and enabled
 * default to 0 and false.
 */
package app.model.settings;

import app.product.model.ProductContentData;

import java.io.Serializable;

public class ServiceConfig implements Serializable {

    public Boolean active;

    public int count;

    public Integer weight;

    public ProductContentData start;

    public ProductContentData end;

    public Integer score;

    public Integer priority;

    public boolean enabled;

}
