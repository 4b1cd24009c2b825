/*
 * Action carrying one boolean flag, read through isTriggerReload, and identified by the
 * RELOAD_PAGE type string.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;

public class ReloadPageAction implements Action {

    public static final String RELOAD_PAGE = "RELOAD_PAGE";

    private boolean triggerReload ;

    public ReloadPageAction (boolean triggerReload) {
        this.triggerReload = triggerReload;
    }

    public boolean isTriggerReload() {
        return triggerReload;
    }

    @Override
    public String getType() {
        return RELOAD_PAGE;
    }
}
