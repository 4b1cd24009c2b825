/*
 * Feedback action metadata: the inherited chat id and sender, plus the "feedback" object with
 * comment, rating and tags.
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class FeedbackResponseMeta extends ActionMeta {
  @SerializedName("feedback") private FeedbackData feedback;

  public FeedbackData getFeedback() {
    return feedback;
  }

  public void setFeedback(FeedbackData feedback) {
    this.feedback = feedback;
  }
}
