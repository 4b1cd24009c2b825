/*
 * Serializable checkout banner made only of public fields.
 */
package app.model.checkout;

import java.io.Serializable;

public class Banner implements Serializable {
    public String id;
    public String type;
    public String message;
    public String label;
    public String code;
    public Integer count;
    public String name;
    public boolean enabled;
    public String url;
    public String pageContextId;
    public boolean selected;

    {
        // Instance initializer: message starts as an empty string rather than null, while the
        // other references start null and the booleans start false.
        message = "";
    }
}
