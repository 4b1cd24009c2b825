/*
 * Splits a semicolon-separated cookie into serial number, state and pincode, URL-decoding each
 * value as UTF-8. Fields start as empty strings, so null, empty or malformed input still yields
 * non-null values.
 */
package app.cookie;

import app.log.Logger2;

import com.flipkart.shopsy.utils.StringUtils;

import java.net.URLDecoder;

public class CookieParser {

  public static ParsedCookie parse(String cookieValue) {
    ParsedCookie parsedCookie = new ParsedCookie();
    parsedCookie.serialNumber = "";
    parsedCookie.state = "";
    parsedCookie.pincode = "";
    if (StringUtils.isNullOrEmpty(cookieValue)) {
      return parsedCookie;
    }
    try {
      // The first fragment is skipped; the rest are key=value pairs.
      String[] cookieFragments = cookieValue.split(";\\s*");
      // Starts at index 1, so a matching pair in the first fragment is ignored.
      for (int i = 1; i < cookieFragments.length; i++) {
        // Greater than zero also rejects fragments that begin with '=' as well as those without
        // one.
        if (cookieFragments[i].indexOf('=') > 0) {
          // Splits on every '=', so "SN=a=b" yields "a". "SN=" yields one element, so reading
          // keyValue[1] throws; that exception is caught below.
          String[] keyValue = cookieFragments[i].split("=");
          // Keys match case-insensitively; a repeated key overwrites the earlier value.
          if ("SN".equalsIgnoreCase(keyValue[0])) {
            parsedCookie.serialNumber = URLDecoder.decode(keyValue[1], "UTF-8");
          } else if ("s".equalsIgnoreCase(keyValue[0])) {
            parsedCookie.state = URLDecoder.decode(keyValue[1], "UTF-8");
          } else if ("pincode".equalsIgnoreCase(keyValue[0])) {
            parsedCookie.pincode = URLDecoder.decode(keyValue[1], "UTF-8");
          }
        }
      }
    } catch(Exception e) {
      // Fields assigned before the failure keep their values.
      Logger2.printStackTrace(e);
    }
    return parsedCookie;
  }

  public static class ParsedCookie {
    public String serialNumber;
    public String state;
    public String pincode;
  }
}
