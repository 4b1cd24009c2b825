/*
 * An interface with no members, so it serves only as a type.
 */
package androidx.media3.exoplayer.video;

public interface z {
}
