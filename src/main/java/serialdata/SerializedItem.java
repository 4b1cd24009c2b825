/*
 * Holds an item's type, message, tag and title as a serializable object.
 */
package serialdata;

import java.io.Serializable;

public class SerializedItem implements Serializable {
	public String type;
    public String message;
	public String tag;
	public String title;
}
