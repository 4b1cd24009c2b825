/*
 * Gson-mapped holder for a chat preference reply; only the upper-case JSON key "FEEDBACK" is read
 * into its string field.
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class ChatMetaPrefResponse {
  @SerializedName("FEEDBACK") private String feedbackResponse;

  public String getFeedbackResponse() {
    return feedbackResponse;
  }

  public void setFeedbackResponse(String feedbackResponse) {
    this.feedbackResponse = feedbackResponse;
  }
}
