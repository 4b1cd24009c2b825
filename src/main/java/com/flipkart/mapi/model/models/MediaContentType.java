/*
 * Enumerates three media kinds: audio, video and image.
 */
package com.flipkart.mapi.model.models;

public enum MediaContentType {
    AUDIO,
    VIDEO,
    IMAGE,
}
