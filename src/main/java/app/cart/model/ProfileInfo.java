/*
 * Serializable card-style record with title, subtitle, description, image URL, link and tag
 * strings, plus nullable code, order, visible and enabled values.
 */
package app.cart.model;

import java.io.Serializable;

public class ProfileInfo implements Serializable {

    public Integer code;
    public String title;
    public String description;
    public String imageUrl;
    public String link;
    public String subtitle;
    public String tag;
    public Boolean visible;
    public Integer order;
    public Boolean enabled;
}
