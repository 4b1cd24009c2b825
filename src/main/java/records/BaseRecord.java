/*
 * Serializable holder for a source, value and key string; ExtendedRecord builds on it.
 */
package records;

import java.io.Serializable;

public class BaseRecord implements Serializable {

    public String source;
    public String value;
    public String key;
}
