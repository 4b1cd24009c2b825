/*
 * Filter entry with a key, label, value, display texts and params; selected defaults to false.
 */
package app.model4;

public class FilterValue extends BaseModel {
    public String key;
    public String label;
    public String value;
    public boolean selected;

    public String displayName;
    public String subText;
    public String params;
}
