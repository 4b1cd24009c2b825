package app.secure;

import java.io.Serializable;

public class SecureSettings implements Serializable {

    public String algorithm;
    public String provider;
    public String keyStore;
    public String alias;
    public String iv;
    /**
     * Char arrays can be zeroed in place after use, unlike Strings.
     */
    public char[] keyChars;
    public char[] salt;

}
