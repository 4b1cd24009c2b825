/*
 * Battery test screen that only sets its icon and texts and leaves every sub-state unhandled, so
 * the base class's animation and reporting do all the work.
 */
package com.flipkart.dallanex.fragments;

import android.widget.ImageView;
import android.widget.TextView;

import app.hardware.DrawableIds;
import app.hardware.StringIds;
import com.flipkart.dallanex.tests.State2;

public class BatteryTestFragment extends AnimatedTestFragment {

    public static BatteryTestFragment newInstance() {
        return new BatteryTestFragment();
    }

    @Override
    protected void setupViews(ImageView icon, TextView title, TextView body) {
        icon.setImageResource(DrawableIds.ic_battery_unknown_white_24dp);
        title.setText(StringIds.title_battery);
        body.setText(StringIds.description_battery);
    }

    @Override
    protected String getHardwareName() {
        // HardwareTestFragment compares this with HardwareTest.getHardware() to decide which
        // events belong to this screen.
        return "BATTERY";
    }

    @Override
    public void onSubStateFinished(State2 state) {

    }

    @Override
    public void onSubStatePreExecute(State2 state) {

    }
}
