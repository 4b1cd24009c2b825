/*
 * Pairs a name with a value typed as the abstract AttributeBase, such as a NamespacedKey.
 */
package app.ui;

import java.io.Serializable;

public class AttributeValue implements Serializable {
    public String name;
    public AttributeBase value;
}
