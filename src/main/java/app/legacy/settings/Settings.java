/*
 * Serializable settings record; a new instance starts with count 0 and version 1 instead of null
 * and zero.
 */
package app.legacy.settings;

import java.io.Serializable;

public class Settings implements Serializable {
    public Boolean enabled;
    public String url;
    public String tag;
    public String title;
    public String subtitle;
    public String label;
    public String color;
    public Layout2 meta;
    public boolean required;
    public boolean cacheable;
    public Integer count = 0;
    public Action action;
    public int version = 1;
}
