/*
 * Serializable bundle that groups a name with a BaseModel, its NumericValues counts and its
 * ItemState.
 */
package app.model.page2;

import java.io.Serializable;

public class StateWrapper implements Serializable {
    public String name;
    public BaseModel base;
    public NumericValues counts;
    public ItemState state;
}
