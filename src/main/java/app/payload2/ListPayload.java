/*
 * Serializable pairing of a title with a list of string items.
 */
package app.payload2;

import java.io.Serializable;
import java.util.List;

public class ListPayload implements Serializable {

    public String title;
    public List<String> items;
}
