/*
 * Serializable one-string wrapper; OrderRecord uses it for its coupon field.
 */
package records;

import java.io.Serializable;

public class SimpleRecord implements Serializable {

    public String value;
}
