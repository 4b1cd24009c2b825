/*
 * Abstract Serializable base with no members; NamespacedKey extends it and AttributeValue stores
 * one.
 */
package app.ui;

import java.io.Serializable;

public abstract class AttributeBase implements Serializable {
}
