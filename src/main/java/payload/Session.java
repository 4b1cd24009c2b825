/*
 * Serializable holder of an ImageComponent list, an int version and a token string.
 */
package payload;

import app.ui.ImageComponent;

import java.io.Serializable;
import java.util.List;

public class Session implements Serializable {
    public List<ImageComponent> items;
    public int version;
    public String token;
}
