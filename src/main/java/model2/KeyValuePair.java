package model2;

import java.io.Serializable;

/**
 * This class represents a key value pair
 */
public class KeyValuePair implements Serializable {

    /**
     * Both fields are public and may be null; no equality is defined.
     */
    public String key;

    public String value;

}
