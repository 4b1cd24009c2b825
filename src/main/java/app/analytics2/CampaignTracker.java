/*
 * Records the campaign id from a deep-link URI as the last-touch channel. When utm_medium contains
 * PN, Email or SMS (case-sensitive), cmpid goes to eVar104, otherwise to eVar45; for example,
 * utm_medium=SMS_offer gives eVar104.
 */
package app.analytics2;

import android.net.Uri;

import app.crash.CrashLogger;

public class CampaignTracker {

  public static void trackLastTouchChannel(Uri logUri) {
    try {
      if (logUri.getQueryParameterNames().contains("cmpid")) {
        String cmpid = logUri.getQueryParameter("cmpid");
        String utmMedium = logUri.getQueryParameter("utm_medium");
        if (utmMedium != null && (utmMedium.contains("PN") || utmMedium.contains("Email") || utmMedium.contains("SMS"))) {
          OmnitureTracker.trackShopsyLastChannel("eVar104", cmpid);
        }
        else {
          OmnitureTracker.trackShopsyLastChannel("eVar45", cmpid);
        }
      }
    }
    catch (Exception e) {
      // Any exception, including the NullPointerException from a null URI, is logged rather than
      // thrown.
      CrashLogger.logException(e);
    }
  }
}
