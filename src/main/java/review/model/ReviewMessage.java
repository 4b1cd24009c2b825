/*
 * Holds one message string read from the JSON key message.
 */
package review.model;

import com.google.gson.annotations.SerializedName;

public class ReviewMessage {
    @SerializedName("message")
    public String message;
}
