/*
 * Serializable holder for a boxed Integer, which may be null.
 */
package request;

import java.io.Serializable;

public class IntegerHolder implements Serializable {
    public Integer value;
}
