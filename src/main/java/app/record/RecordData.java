/*
 * Serializable record of six strings: name, id, title, owner, status and summary.
 */
package app.record;

import java.io.Serializable;

public class RecordData implements Serializable {
    public String name;
    public String id;
    public String title;
    public String owner;
    public String status;
    public String summary;
}
