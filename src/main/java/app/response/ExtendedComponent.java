/*
 * Adds a SerializedPayload extra to ComponentListBase and includes it in equality and hashing
 * after the superclass checks.
 */
package app.response;

import telbefen.SerializedPayload;

public class ExtendedComponent extends ComponentListBase {

    public SerializedPayload extra;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares exact classes, so an instance of any subclass is never equal to a plain
        // ExtendedComponent.
        if (object == null || ExtendedComponent.class != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        ExtendedComponent that = (ExtendedComponent) object;
        // Null-safe: two null extras count as equal, while one null and one non-null extra do not.
        return extra != null ? extra.equals(that.extra) : that.extra == null ? true : false;
    }

    @Override
    public int hashCode() {
        int superResult = super.hashCode();
        // Combines with the usual multiplier of 31, and a null extra contributes 0.
        return 31 * superResult + (extra != null ? extra.hashCode() : 0);
    }
}
