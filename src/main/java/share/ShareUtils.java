package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.flipkart.shopsy.R;

import app.log.Logger2;
import app.model.item.ExpandableItem;
import shopsymodel.ShareInfo;

/**
 * Shares a link as plain text through the system share sheet.
 */
public class ShareUtils {

    /**
     * The title becomes the subject; the text is the message followed by the url.
     */
    public static ShareInfo getShareDataFromUrl(String url, String title, String message, Context context) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.text = title;
        shareInfo.referralLink = url;
        shareInfo.shareText = TextUtils.isEmpty(message) ? url : TextUtils.isEmpty(url) ? message : message + " " + url;
        return shareInfo;
    }

    /**
     * Opens the chooser, or the app of packageName directly when it is given.
     */
    public static void performShare(ShareInfo shareInfo, Activity activity, String packageName) {
        if (shareInfo == null || activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.text);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.shareText);
        try {
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_app)));
            }
        } catch (ActivityNotFoundException e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Shares a server share action: its url, with its sub text as subject and its share text as message.
     */
    public static void performCustomShare(ExpandableItem shareAction, Activity activity) {
        if (shareAction != null) {
            performShare(getShareDataFromUrl(shareAction.url, shareAction.subtitle, shareAction.title, activity), activity, null);
        }
    }
}
