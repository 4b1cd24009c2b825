/*
 * Empty class that declares no fields or methods.
 */
package badges;

public class PlaceholderData {
}
