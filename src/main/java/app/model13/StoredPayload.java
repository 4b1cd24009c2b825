/*
 * Serializable holder for a label, character buffer, token and active flag.
 */
package app.model13;

import java.io.Serializable;

public class StoredPayload implements Serializable {

    public String label;
    public char[] buffer;
    public String token;

    public boolean active;
}
