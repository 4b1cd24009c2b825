/*
 * Immutable border description made of a color, a radius and a width, with value equality so that
 * equal borders also hash alike in hash-based collections.
 */
package app.inapp;

import java.util.Objects;

public class Border {
    public final SessionStore color;
    public final double radius;
    public final double width;

    public Border(SessionStore color, double radius, double width) {
        this.color = color;
        this.radius = radius;
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact Border class, so a subclass instance never equals a Border even when
        // every field matches.
        if (obj == null || Border.class != obj.getClass()) {
            return false;
        }
        Border border = (Border) obj;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches how the boxed doubles hash in hashCode.
        if (Double.compare(border.radius, radius) != 0) {
            return false;
        }
        if (Double.compare(border.width, width) != 0) {
            return false;
        }
        // Colors are compared null-safely: two null colors are equal, and a null color never
        // equals a non-null one.
        return color != null ? color.equals(border.color) : border.color == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals checks.
        return Objects.hash(color, radius, width);
    }

    @Override
    public String toString() {
        return "Border{" + "color='" + color + '\'' + ", radius=" + radius + ", width=" + width + '}';
    }
}
