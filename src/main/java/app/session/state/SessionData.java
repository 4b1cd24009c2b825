/*
 * Serializable session state: token, user navigation data, device id, a nullable login flag and
 * extras.
 */
package app.session.state;

import app.cart.model.NavigationData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SessionData implements Serializable {
    public String token;
    public NavigationData user;
    public String deviceId;
    public Boolean loggedIn;

    /**
     * Starts empty instead of null; its values must be Serializable for the session to serialize.
     */
    public Map<String, Object> extras = new HashMap<>();
}
