/*
 * Holds one shared d_2 instance, created once when the interface initializes.
 */
package androidx.media3.exoplayer.hls;

public interface i_2 {
    d_2 a = new d_2();
}
