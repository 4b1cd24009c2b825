/*
 * Gson-mapped report-abuse reply that pairs the raw "action" string with its "action_metadata",
 * which adds abuse details to the chat id and sender.
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class ReportAbuseResponse {
  /**
   * Any action value is accepted as is; nothing here checks it.
   */
  @SerializedName("action") private String action;
  @SerializedName("action_metadata") private ReportAbuseMeta reportAbuseMeta;

  public String getAction() {
    return action;
  }

  public ReportAbuseMeta getReportAbuseMeta() {
    return reportAbuseMeta;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setReportAbuseMeta(ReportAbuseMeta reportAbuseMeta) {
    this.reportAbuseMeta = reportAbuseMeta;
  }
}
