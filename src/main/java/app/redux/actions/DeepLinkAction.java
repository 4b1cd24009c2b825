/*
 * Action that pairs a Uri with the context info stored by ContextualAction and always reports
 * DEEP_LINK from getType so receivers can match it.
 */
package app.redux.actions;

import android.net.Uri;

import com.flipkart.shopsy.datagovernance.GlobalContextInfo;

public class DeepLinkAction extends ContextualAction {

    public static final String DEEP_LINK = "DEEP_LINK";

    private Uri uri;

    public DeepLinkAction(Uri uri, GlobalContextInfo globalContextInfo) {
        super(globalContextInfo);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String getType() {
        return DEEP_LINK;
    }
}
