/*
 * Sends the in-app notification backend a request, through a new anonymous
 * InAppNotificationDataHandler each time, to mark every notification read or to delete one. When
 * mark-all-read answers, the saved unread count is set to zero, the inbox badge on the current
 * screen is reset, and the fetch timestamp is saved. Deletion ignores its response.
 */
package com.flipkart.shopsy.utils;

import android.app.Activity;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datahandler.InAppNotificationDataHandler;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import notification.model.NotificationResponse;

public class InAppNotificationUtils {


    public static void markAllRead(final Activity activity){
        InAppNotificationDataHandler app = new InAppNotificationDataHandler() {
            @Override
            public void onResponseReceived(NotificationResponse response) {
                // The response body is never read. Any exception thrown while updating preferences
                // or views is caught and ignored.
                try{
                    if(activity instanceof HomeFragmentHolderActivity) {
                        // The callback can arrive after the activity has started closing, so
                        // preferences and views are touched only while the activity is still live.
                        if (!activity.isFinishing()) {
                            AppPreferences.PreferenceEditor edit = AppPreferences.instance().edit();
                            edit.saveInAppUnreadCount(0);
                            if(((HomeFragmentHolderActivity)activity).getCurrentFragment() instanceof FlipkartBaseFragment) {
                                ((FlipkartBaseFragment)((HomeFragmentHolderActivity)activity).getCurrentFragment())
                                        .getViewAndUpdateCount(R.id.inbox_unread_count_container, 0);
                            }
                            // apply is called once, after both the zero count and the current
                            // timestamp have been saved.
                            edit.saveInAppGetCallTimeStamp(System.currentTimeMillis()).apply();
                        }
                    }
                } catch (Exception e){
                }
            }
        };
        app.markAllRead();
    }

    public static void deleteInAppNotification(String key, String msgType) {
        InAppNotificationDataHandler notificationDataHandler = new InAppNotificationDataHandler() {
            @Override
            public void onResponseReceived(NotificationResponse response) {

            }
        };
        // The response callback is empty, so the caller gets no signal of success or failure.
        notificationDataHandler.deleteInAppNotification(key, msgType);
    }
}
