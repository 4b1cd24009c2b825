/*
 * Report-abuse action metadata: the inherited chat id and sender, plus the abuse details read from
 * "report_abuse_info".
 */
package com.flipkart.chat.response;

import com.google.gson.annotations.SerializedName;

public class ReportAbuseMeta extends ActionMeta {
  @SerializedName("report_abuse_info") private ReportAbuseData reportAbuseInfo;

  public ReportAbuseData getReportAbuseInfo() {
    return reportAbuseInfo;
  }

  public void setReportAbuseInfo(ReportAbuseData reportAbuseInfo) {
    this.reportAbuseInfo = reportAbuseInfo;
  }
}
