/*
 * Gson-mapped feedback action reply: "action" is read into a FeedbackStatus value, and
 * "action_metadata" into the chat id, the sender and the feedback body.
 */
package com.flipkart.chat.response;

import com.flipkart.chat.components.FeedbackStatus;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {
  @SerializedName("action_metadata") private FeedbackResponseMeta feedbackResponseMeta;
  /**
   * Unlike ReportAbuseResponse, the action is typed here rather than kept as a raw string.
   */
  @SerializedName("action") private FeedbackStatus feedbackStatus;

  public FeedbackResponseMeta getFeedbackResponseMeta() {
    return feedbackResponseMeta;
  }

  public FeedbackStatus getFeedbackStatus() {
    return feedbackStatus;
  }

  public void setFeedbackResponseMeta(FeedbackResponseMeta feedbackResponseMeta) {
    this.feedbackResponseMeta = feedbackResponseMeta;
  }

  public void setFeedbackStatus(FeedbackStatus feedbackStatus) {
    this.feedbackStatus = feedbackStatus;
  }
}
