/*
 * Serializable key and value pair with an active flag that defaults to false.
 */
package productmodels;

import java.io.Serializable;

public class SerialLabel implements Serializable {

    public String key;
    public String value;
    public boolean isActive;
}
