/*
 * Holds the referralApply object of a referee response, exposed through a differently named
 * getter.
 */
package com.flipkart.mapi.model.referee;

import com.google.gson.annotations.SerializedName;

import error2.ErrorInfo;

@SuppressWarnings({"WeakerAccess", "CanBeFinal"})
public class RefereeResponse {
  // Package-private so RefereeResponseAdapter can set it directly without reflection.
  @SerializedName("referralApply")
  ErrorInfo referralApply;

  public ErrorInfo getRefereeResponse() {
    return referralApply;
  }

}
