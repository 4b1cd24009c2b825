/*
 * Serializable flat record of nine string fields; ListRecord keeps a list of these as its items.
 */
package records;

import java.io.Serializable;

public class ContentRecord implements Serializable {
    public String id;
    public String name;
    public String label;
    public String description;
    public String type;
    public String value;
    public String code;
    public String status;
    public String extra;
}
