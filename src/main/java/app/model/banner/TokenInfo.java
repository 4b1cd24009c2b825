/*
 * Serializable wrapper around one public token string, which is null until it is set.
 */
package app.model.banner;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    public String token;
}
