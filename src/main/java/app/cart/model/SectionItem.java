/*
 * Serializable item with title and subtitle strings and a nullable Integer position.
 */
package app.cart.model;

import java.io.Serializable;

public class SectionItem implements Serializable {

    public String title;
    public String subtitle;
    public Integer position;
}
