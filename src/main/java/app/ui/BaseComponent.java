package app.ui;

import java.io.Serializable;

/**
 * Serializable root. Every non-transient field reachable from a subclass must be Serializable, or
 * writeObject throws.
 */
public abstract class BaseComponent implements Serializable {
    public String type;
}
