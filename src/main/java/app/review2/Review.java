/*
 * Gson model of one review's name, text and create_timestamp strings plus an int index.
 */
package app.review2;

import com.google.gson.annotations.SerializedName;

public class Review {

    @SerializedName("name")
    public String name;

    @SerializedName("text")
    public String text;

    @SerializedName("create_timestamp")
    public String createTimestamp;

    public int index;
}
