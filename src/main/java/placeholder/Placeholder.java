/*
 * Empty class with no fields, methods or declared supertype.
 */
package placeholder;

public class Placeholder {
}
