package app.response;

import java.io.Serializable;

/**
 * Model read and written by ObjectWrapperAdapter.
 */
public class ObjectWrapper implements Serializable {
    public Object value;
}
