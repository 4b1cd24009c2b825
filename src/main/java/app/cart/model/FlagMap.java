/*
 * Serializable pairing of a boolean flag and a key with a string-to-string map; MetaInfo and
 * WrapperData embed it.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.Map;

public class FlagMap implements Serializable {

    public boolean flag;
    public String key;
    public Map<String, String> values;
}
