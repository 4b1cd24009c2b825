/*
 * Serializable holder of a name and one payload typed as AbstractPayload, so it can carry any
 * payload subclass.
 */
package app.model4;

import java.io.Serializable;

public class Wrapper implements Serializable {

    public String name;
    public AbstractPayload payload;

}
