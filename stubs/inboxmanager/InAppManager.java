// Stands in for the MoEngage inbox manager (`inboxmanager.InAppManager`), which no registry serves here.
// Plain stand-in: no campaign is ever delivered, so there is no inbox.
package inboxmanager;

import android.content.Context;

import inbox.InboxData;

public class InAppManager {
    private static final InAppManager INSTANCE = new InAppManager();

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    /**
     * The inbox of delivered messages: none, as nothing is delivered.
     */
    public InboxData getInboxData(Context context) {
        return null;
    }
}
