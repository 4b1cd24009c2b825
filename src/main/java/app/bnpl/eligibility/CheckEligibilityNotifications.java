/*
 * Builds and posts the three status notifications of the eligibility check: pending, completed and
 * error. Each public method builds a notification on the "fk_channel_alerts_subs" channel. Tapping
 * it opens HomeFragmentHolderActivity with a serialized RenderableAction in the intent extras.
 * Pending and completed use buildStatusIntent, which targets the checkEligibilityStatus action;
 * error uses buildHomeIntent, which targets checkEligibilityHome. All three post under
 * notification id 713 with PendingIntent request code 557, so each new one replaces the one
 * already shown. FLAG_UPDATE_CURRENT then puts the new intent's extras into the existing
 * PendingIntent.
 */
package app.bnpl.eligibility;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.urlmanagement.AppAction;

import app.analytics2.OmnitureTracker;
import app.serialization.provider.JsonUtils2;

import java.util.HashMap;

public class CheckEligibilityNotifications {

    /**
     * Wraps the status in a checkEligibilityStatus action whose params map holds only "type", then
     * serializes the action to JSON so it can travel as the "actionJson" string extra. The
     * "extras_notification_id" value "713" is the same id that notify uses below.
     * "doDismissOnClick" carries the boolean passed in.
     */
    private static Intent buildStatusIntent(Context context, String status, boolean dismissOnClick) {
        Intent intent = new Intent(context,HomeFragmentHolderActivity.class);
        RenderableAction action = new RenderableAction(AppAction.checkEligibilityStatus.toString(),"");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("type",status);
        action.params = map;

        intent.putExtra("HOME_ACTIVITY_EXTRAS_FROM_SCREEN",
                            "notification");
        intent.putExtra("actionJson", JsonUtils2.getSerializer(context).serialize(action));
        intent.putExtra("omniture", "");
        intent.putExtra("extras_notification_id", Integer.toString(713));
        intent.putExtra("doDismissOnClick", dismissOnClick);

        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Fills the same extras as buildStatusIntent, but the action is checkEligibilityHome and its
     * "type" param holds the reason passed in.
     */
    private static Intent buildHomeIntent(Context context, boolean dismissOnDick, String reason) {
        Intent intent = new Intent(context,HomeFragmentHolderActivity.class);
        RenderableAction action = new RenderableAction(AppAction.checkEligibilityHome.toString(),"");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("type",reason);
        action.params = map;

        intent.putExtra("HOME_ACTIVITY_EXTRAS_FROM_SCREEN",
                "notification");
        intent.putExtra("actionJson", JsonUtils2.getSerializer(context).serialize(action));
        intent.putExtra("omniture", "");
        intent.putExtra("extras_notification_id", Integer.toString(713));
        intent.putExtra("doDismissOnClick", dismissOnDick);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The pending notification. It is the only one that sends no analytics event and sets
     * setOngoing(false).
     */
    public static void showCheckBackLaterNotification(Context context, String type) {

        // FLAG_IMMUTABLE exists only from API 23, so older versions pass only FLAG_UPDATE_CURRENT. From Android 8
        // onward the channel must exist or nothing is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(),"fk_channel_alerts_subs")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.check_eligibility_pending_status_title))
                .setContentText(context.getString(R.string.check_eligibility_pending_status_message))
                .setContentIntent(PendingIntent.getActivity(context, 557, buildStatusIntent(context, type, true), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT))
                .setOngoing(false)
                .setAutoCancel(true);


        // getSystemService can return null; the notification is then dropped without an error.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null)
            mNotificationManager.notify(713, builder.build());
    }

    /**
     * The analytics event is sent before the notification is built, so it is recorded even when no
     * NotificationManager is available. A tap opens the status action for the given type, and
     * setAutoCancel removes the notification.
     */
    public static void showCompletedNotification(Context context, String type) {
        OmnitureTracker.sendCheckEligibilityNotificationEvent("CheckEligibilityPNstatuscompleted");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(),"fk_channel_alerts_subs")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.check_eligibility_completed_status_title))
                .setContentText(context.getString(R.string.check_eligibility_completed_status_message))
                .setContentIntent(PendingIntent.getActivity(context, 557, buildStatusIntent(context, type, true), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null)
            mNotificationManager.notify(713, builder.build());
    }

    /**
     * Sends its own error event. Unlike the other two methods, a tap goes through buildHomeIntent,
     * with type passed as the reason.
     */
    public static void showErrorNotification(Context context, String type) {
        OmnitureTracker.sendCheckEligibilityNotificationEvent("CheckEligibilityPNstatusError");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), "fk_channel_alerts_subs")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(R.string.check_eligibility_error_status_title))
                .setContentText(context.getString(R.string.check_eligibility_completed_status_message))
                .setContentIntent(PendingIntent.getActivity(context, 557, buildHomeIntent(context, true, type), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null)
            mNotificationManager.notify(713, builder.build());
    }
}
