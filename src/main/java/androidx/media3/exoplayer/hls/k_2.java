/*
 * Declares an empty interface with no methods, used only as a type.
 */
package androidx.media3.exoplayer.hls;

public interface k_2 {
}
