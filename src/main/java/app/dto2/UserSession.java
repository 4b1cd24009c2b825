/*
 * Serializable session record: a token string, a label and an enabled flag.
 */
package app.dto2;

import java.io.Serializable;

public class UserSession  implements Serializable {
    public String token;
    public String label;
    public boolean enabled;
}
