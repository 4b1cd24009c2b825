/*
 * Serializable item pairing a name with int offset and length values.
 */
package app.model.index;

import java.io.Serializable;

public class ItemSummary implements Serializable {

    public String name;
    public int offset;
    public int length;
}
