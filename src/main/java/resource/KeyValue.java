package resource;

import java.io.Serializable;

/**
 * Model read and written by ResourceAdapter.
 */
public class KeyValue implements Serializable {
    public String id;
    public String value;
}
