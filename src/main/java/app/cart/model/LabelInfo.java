/*
 * Serializable label with a nullable Integer id and a name; PageSection lists these as groups.
 */
package app.cart.model;

import java.io.Serializable;

public class LabelInfo implements Serializable {

    public Integer id;
    public String name;
}
