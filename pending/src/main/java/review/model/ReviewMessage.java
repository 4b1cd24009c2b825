package review.model;

import serialization.SerializedKey;

/**
 * Single field serialized under the key message; null until set.
 */
public class ReviewMessage {
    @SerializedKey("message")
    public String message;
}
