/*
 * Serializable bundle holding a list of OtpIdentifierInfo entries and a CalloutData meta value.
 */
package app.bundle2;

import app.ui.CalloutData;

import otp.OtpIdentifierInfo;

import java.io.Serializable;
import java.util.List;

public class ItemBundle implements Serializable {
  public List<OtpIdentifierInfo> entries;
  public CalloutData meta;

}
