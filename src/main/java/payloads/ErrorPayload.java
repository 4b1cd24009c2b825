/*
 * Empty class with no fields or methods of its own.
 */
package payloads;

public class ErrorPayload {
}
