/*
 * Serializable tag with a name, value and identifier, all plain strings.
 */
package app.model4;

import java.io.Serializable;

public class ProductTag implements Serializable {

     public String tagName;
     public String tagValue;
     public String tagId;
}
