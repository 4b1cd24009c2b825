/*
 * Immutable pair of int entry and exit values with value equality.
 */
package app.inapp;

public class Animation2 {
    public final int entry;
    public final int exit;

    public Animation2(int entry, int exit) {
        this.entry = entry;
        this.exit = exit;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals an Animation2.
        if (obj == null || Animation2.class != obj.getClass()) {
            return false;
        }
        Animation2 animation = (Animation2) obj;
        if (entry != animation.entry) {
            return false;
        }
        return exit == animation.exit;
    }

    @Override
    public int hashCode() {
        // Computes 31*entry+exit; for example, entry 2 and exit 5 give 67, and large values wrap
        // around in int arithmetic.
        return 31 * entry + exit;
    }

    @Override
    public String toString() {
        return "Animation{" + "entry=" + entry + ", exit=" + exit + '}';
    }
}
