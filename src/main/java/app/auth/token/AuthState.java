/*
 * Serializable holder for a user's access and refresh tokens, user id and expiry string.
 */
package app.auth.token;

import java.io.Serializable;

public class AuthState implements Serializable {

    public String accessToken;

    public String refreshToken;

    public String userId;

    public String expiry;

}
