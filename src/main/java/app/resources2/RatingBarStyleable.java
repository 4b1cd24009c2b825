/*
 * Attribute array for a rating bar style, with starColor indexing its single entry.
 */
package app.resources2;

public final class RatingBarStyleable {
    public static final int[] MoERatingBar = {2130969307};
    public static final int MoERatingBar_starColor = 0;
}
