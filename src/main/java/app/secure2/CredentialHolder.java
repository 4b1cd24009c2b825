/*
 * Serializable holder of account credentials, with the password and PIN kept as char arrays.
 */
package app.secure2;

import java.io.Serializable;

public class CredentialHolder implements Serializable {
    public String username;
    public char[] passwordChars;
    public char[] pinChars;
    public String email;
    public String token;
}
