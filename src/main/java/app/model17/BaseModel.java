package app.model17;

import java.io.Serializable;

/**
 * Base Model class.
 */
public abstract class BaseModel implements Serializable {
}
