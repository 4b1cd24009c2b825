// Stands in for the MoEngage inbox click tracker (`inboxhelper.InAppTracker`), which no registry serves here.
// Plain stand-in: like the other MoEngage stand-ins, nothing is sent.
package inboxhelper;

import android.content.Context;

public class InAppTracker {

    public void trackMessageClick(Context context, String notification) {
    }
}
