/*
 * Serializable wrapper around a single token string.
 */
package app.data.model2;

import java.io.Serializable;

public class Token implements Serializable {
    public String token;
}
