/*
 * Gson-mapped body of a feedback: a free comment, a numeric rating and a list of tag strings, each
 * bound to its lower-case JSON key.
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackData {
  @SerializedName("comment") private String comment;
  /**
   * This is a primitive int, so a reply without "rating" leaves it at 0 rather than null.
   */
  @SerializedName("rating") private int rating;
  @SerializedName("tags") private ArrayList<String> tags;

  public String getComment() {
    return comment;
  }

  public int getRating() {
    return rating;
  }

  public ArrayList<String> getTags() {
    return tags;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setRating(int rating) {
    this.rating = rating;
  }

  public void setTags(ArrayList<String> tags) {
    this.tags = tags;
  }
}
