/*
 * Action that carries an ActivityFlags object unchanged, with no context info, and is identified
 * by the UPDATE_ACTIVITY_FLAGS type string.
 */
package app.redux.actions;

import com.flipkart.redux.core.Action;
import com.flipkart.shopsy.redux.state.ActivityFlags;

public class UpdateActivityFlagsAction implements Action {

    public static final String UPDATE_ACTIVITY_FLAGS = "UPDATE_ACTIVITY_FLAGS";

    private ActivityFlags activityFlags;

    public UpdateActivityFlagsAction(ActivityFlags activityFlags) {
        this.activityFlags = activityFlags;
    }

    public ActivityFlags getActivityFlags() {
        return activityFlags;
    }

    @Override
    public String getType() {
        return UPDATE_ACTIVITY_FLAGS;
    }
}
