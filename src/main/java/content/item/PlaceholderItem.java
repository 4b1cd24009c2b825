/*
 * An empty class that declares no fields or methods of its own.
 */
package content.item;

public class PlaceholderItem {
}
