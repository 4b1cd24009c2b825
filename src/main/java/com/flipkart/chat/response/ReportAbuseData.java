package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Report-abuse body: the reasons chosen and the user's comment.
 */
public class ReportAbuseData {
  @SerializedName("comment") private String comment;
  @SerializedName("tags") private ArrayList<String> tags;

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setTags(ArrayList<String> tags) {
    this.tags = tags;
  }
}
