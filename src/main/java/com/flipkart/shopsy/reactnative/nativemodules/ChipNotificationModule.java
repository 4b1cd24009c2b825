/*
 * Lets React Native show a top notification on the current activity, only when that activity
 * implements VoiceHost. The layout is chosen from the type string.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import com.flipkart.shopsy.R;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.voice.VoiceHost;

public class ChipNotificationModule extends BaseNativeModule {

    public static final Integer DURATION = 2500;

    private static final String TAG = "ChipNotificationModule";

    public ChipNotificationModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext, context, TAG);
    }

    /**
     * type is matched case-insensitively. success shows a chip with both texts, failure shows a
     * snackbar with headerText only, and any other value shows nothing.
     */
    public void showTopNotification(String headerText, String description, String type) {
        // Also returns when there is no current activity, since instanceof is false for null.
        if (!(getCurrentActivity() instanceof VoiceHost)) return;
        final VoiceHost activity = (VoiceHost) getCurrentActivity();
        switch (type.toLowerCase()) {
            case "success":
                activity.showChipNotification(headerText, description, R.layout.chip_notification_success);
                break;
            case "failure":
                activity.showSnackBarMessage(headerText, R.layout.snackbar_failure);
                break;
        }
    }

    @Override
    public String getName() {
        // The same name is passed to the base constructor, so registration and getName agree.
        return TAG;
    }
}
