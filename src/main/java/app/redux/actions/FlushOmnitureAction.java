/*
 * Action that implements Action directly, so it carries no context info, only a page name, and
 * reports FLUSH_OMNITURE as its type.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;

public class FlushOmnitureAction implements Action {

    public static final String FLUSH_OMNITURE = "FLUSH_OMNITURE";
    private String pageName;

    public FlushOmnitureAction(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public String getType() {
        return FLUSH_OMNITURE;
    }
}
