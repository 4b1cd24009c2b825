/*
 * Base for screens shown by starting an Activity: it reports navigator type "ACTIVITY", and
 * subclasses build the Intent from a Context and the screen's Bundle.
 */
package com.flipkart.navigation.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class ActivityScreen extends ScreenImpl {

    @Override
    public String getNavigatorType() {
        return "ACTIVITY";
    }

    public abstract Intent getIntent(Context context, Bundle bundle);
}
