package app.ui;

import app.model4.BaseModel;
import java.io.Serializable;

/**
 * Serializable root. Every non-transient field reachable from a subclass must be Serializable, or
 * writeObject throws.
 */
public abstract class BaseComponent extends BaseModel implements Serializable {
}
