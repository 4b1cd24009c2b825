/*
 * Declares an empty final class that has no members or behavior.
 */
package com.flipkart.shopsy.voice;

public final class VoiceUtils {
}
