/*
 * Holds one integer constant, named layout, and nothing else.
 */
package app.ads;

public final class LayoutIds {
    public static final int layout = 2131428160;
}
