/*
 * Serializable holder of login fields; password and pin are char arrays, the rest Strings.
 */
package app.credentials;

import java.io.Serializable;

public class Credentials implements Serializable {

    public String username;
    public char[] password;
    public String email;
    public char[] pin;
    public String phone;
    public String token;
    public String region;
}
