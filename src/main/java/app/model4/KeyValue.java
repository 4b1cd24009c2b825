/*
 * Key and value strings with two optional image Pages, icon and imageValue.
 */
package app.model4;

public class KeyValue extends BaseModel {
    public String key;
    public String value;
    public Page icon;

    public Page imageValue;
}
