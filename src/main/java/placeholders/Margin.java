/*
 * Empty class with no fields or methods beyond the implicit constructor.
 */
package placeholders;

public class Margin {
}
