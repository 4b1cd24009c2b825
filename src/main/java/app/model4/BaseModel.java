package app.model4;

import java.io.Serializable;

/**
 * Abstract root. Every subclass inherits type and is Serializable.
 */
public abstract class BaseModel implements Serializable {
    public String type;
}
