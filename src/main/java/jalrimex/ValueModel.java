/*
 * Serializable holder for a single public string value, used by CardWithOptionsModel.
 */
package jalrimex;

import java.io.Serializable;

public class ValueModel implements Serializable {
    public String value;
}
