/*
 * Serializable list descriptor with id, status, url and label text plus ContentRecord items;
 * OrderRecord uses it for shipping.
 */
package records;

import java.io.Serializable;
import java.util.List;

public class ListRecord implements Serializable {
    public String id;
    public String status;
    public String url;
    public String name;
    public String type;
    public String label;
    public String hint;
    public List<ContentRecord> items;
}
