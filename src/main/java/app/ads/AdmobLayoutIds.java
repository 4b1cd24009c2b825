/*
 * Holds one integer constant, named admob_empty_layout, and nothing else.
 */
package app.ads;

public final class AdmobLayoutIds {
    public static final int admob_empty_layout = 2131623984;
}
