package com.flipkart.pushnotification;

import android.annotation.SuppressLint;

import app.serialization.ActionJsonMapper;

import com.flipkart.pushnotification.registration.PushTokenRegistrar;

/**
 * Singleton to hold references of the core classes of the pushsdk
 */
public class PushNotificationHolder {

  @SuppressLint("StaticFieldLeak") public static PushNotificationManager instance;
  @SuppressLint("StaticFieldLeak") public static PushTokenRegistrar registrationHandler;
  /**
   * Starts with a default instance so config is not null before init. init may still replace it
   * with null.
   */
  public static PushNotificationConfig config = new PushNotificationConfig();
  private static ActionJsonMapper serializer;

  public static ActionJsonMapper getSerializer() {
    // Created lazily on first use and reused afterwards.
    if (serializer == null) {
      serializer = new ActionJsonMapper();
    }
    return serializer;
  }

  /**
   * Setup various references of the pushsdk
   * @param manager the object responsible to the handling of all the PNs
   * @param registrar the object responsible for token handling
   * @param pnConfig the config for internal functioning require
   */
  public static void init(PushNotificationManager manager, PushTokenRegistrar registrar,
      PushNotificationConfig pnConfig) {
    // Overwrites all three references without null checks. A null pnConfig replaces the default
    // config.
    instance = manager;
    registrationHandler = registrar;
    config = pnConfig;
  }
}
