/*
 * Adds a hint string and a primary flag, false by default, to MetaPayload.
 */
package payloads;

public class ExtendedMeta extends MetaPayload {
    public String hint;
    public boolean isPrimary;
}
