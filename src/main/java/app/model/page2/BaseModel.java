/*
 * Abstract serializable base that gives every page model a string id.
 */
package app.model.page2;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    public String id;
}
