/*
 * Class with no members at all; it carries no data.
 */
package payloads;

public class EmptyMarker {
}
