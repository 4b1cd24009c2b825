package app.model.credential;

import java.io.Serializable;

/**
 * Model read and written by SignupCredentialsTypeAdapter.
 */
public class CredentialData implements Serializable {
    public String username;
    public char[] secret;
    public char[] salt;
    public String sessionId;
    public String hash;
}
