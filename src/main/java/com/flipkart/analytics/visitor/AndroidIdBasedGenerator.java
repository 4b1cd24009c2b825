/*
 * Builds visitor ids from the device's ANDROID_ID, passed through HashUtils.md5, plus the current
 * time taken from the generator context's DateTimeManager.
 */
package com.flipkart.analytics.visitor;

import android.content.Context;
import android.provider.Settings;

import java.util.Locale;

import com.flipkart.shopsy.utils.HashUtils;

public class AndroidIdBasedGenerator implements VisitorIdGenerator {

  private final Context context;

  public AndroidIdBasedGenerator(final Context context) {
    this.context = context;
  }

  private static String hashedAndroidId(Context context) {
    return HashUtils.md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
  }

  // The visitor id is the hashed Android ID followed by the creation time.
  @Override
  public VisitorId generate(GeneratorContext generatorContext) {
    // Read once so the id string and the VisitorId carry the same timestamp.
    long timeMs = generatorContext.getDateTimeManager().getTimeInMillis();
    String hashedId = hashedAndroidId(context);
    // Locale.US keeps the digits of %d in ASCII under any device locale; hash "ab" and time 5000
    // give "ab-5000".
    String visitorId = String.format(Locale.US, "%s-%d", hashedId, timeMs);
    return new VisitorId(visitorId, timeMs);
  }
}
