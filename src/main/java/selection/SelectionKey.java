/*
 * Empty key type with no fields and no equals override, so instances compare by identity.
 */
package selection;

public class SelectionKey {
}
