/*
 * AttributeBase subtype made of namespace, key and value strings.
 */
package app.ui;

public class NamespacedKey extends AttributeBase {
    public String namespace;
    public String key;
    public String value;
}
