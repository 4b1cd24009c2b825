/*
 * Empty class that declares no fields and no methods.
 */
package payloads;

public class EmptyRecord {
}
