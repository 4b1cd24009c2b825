/*
 * Serializable record of ids, names, titles, text values, counts and times; primitive fields such
 * as the long timestamps and state default to 0 when unset.
 */
package model;

import java.io.Serializable;

public class RecordData implements Serializable {

    public long createdAt;

    public int state;

    public String id;

    public String name;

    public String title;

    public String value;

    public long updatedAt;

    public String extra;

    public String subtitle;
    public long endTime;
    public long startTime;
    public String label;
    public String description;
    public int count;
    public String code;
}
