package notification;

import android.content.Context;

import com.flipkart.pushnotification.PushNotificationHolder;

/**
 * Sets up the push notification channels of the device through the push manager the application
 * registered (PushNotificationHolder.instance).
 */
public class DeviceSDKIntegration {

    private static final DeviceSDKIntegration INSTANCE = new DeviceSDKIntegration();

    public static DeviceSDKIntegration getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the channels in the background once notifications may be posted; nothing happens
     * before the push manager is registered or while the permission is not granted.
     */
    public void initialiseNotificationChannels(Context context, boolean permissionGranted) {
        if (permissionGranted && PushNotificationHolder.instance != null) {
            PushNotificationHolder.instance.initChannelsInBackground();
        }
    }
}
