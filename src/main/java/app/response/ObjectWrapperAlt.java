package app.response;

import java.io.Serializable;

/**
 * Model read and written by ObjectWrapperAltAdapter.
 */
public class ObjectWrapperAlt implements Serializable {
    public Object value;
}
