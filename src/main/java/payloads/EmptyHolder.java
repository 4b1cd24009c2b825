/*
 * Empty class with no fields or methods; it holds no data.
 */
package payloads;

public class EmptyHolder {
}
