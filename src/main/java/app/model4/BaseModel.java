/*
 * Common parent of the model classes. It adds a type string to BaseEntity and makes every subclass
 * Java-serializable.
 */
package app.model4;

import app.model8.BaseEntity;
import java.io.Serializable;

public abstract class BaseModel extends BaseEntity implements Serializable {
    public String type;
}
