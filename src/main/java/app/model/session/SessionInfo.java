/*
 * Serializable holder for a single session token string.
 */
package app.model.session;

import java.io.Serializable;

public class SessionInfo implements Serializable {
    public String sessionToken;
}
