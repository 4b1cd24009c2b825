/*
 * GPS test screen whose animation is not started on selection; its sub-states drive both the
 * animation and the test. The permission and settings states pause the animation and wait for the
 * permission answer or for the settings screen to return. The pass state restarts a 2000 ms
 * animation, and the satellite search subscribes and runs a 10000 ms one. currentState routes the
 * later results to the state that is waiting, and a settings result that finds no state reports a
 * GPS failure through a service.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import location.LocationHardware;
import app.hardware.DrawableIds;
import app.hardware.StringIds;
import com.flipkart.dallanex.service.DallanexService;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.location.states.GpsEnabledState;
import com.flipkart.dallanex.tests.location.states.GpsPassedState;
import com.flipkart.dallanex.tests.location.states.GpsPermissionResultState;
import com.flipkart.dallanex.tests.location.states.LocationModeDisabledState;
import com.flipkart.dallanex.tests.location.states.RunGpsSatelliteSearchTest;

public class GpsTestFragment extends AnimatedTestFragment {

    /**
     * The latest sub-state from onSubStatePreExecute; used to route results and to unsubscribe on
     * stop.
     */
    private State2 currentState;

    public static GpsTestFragment newInstance() {

        Bundle args = new Bundle();

        GpsTestFragment fragment = new GpsTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 751) {
            // Without a context the result is ignored and the waiting state is not continued.
            if (getContext() == null) return;
            if (currentState instanceof GpsEnabledState) {
                ((GpsEnabledState) currentState).continueTest();
            } else if (currentState == null) {
                // No sub-state is known here, so a failure is reported through the service instead
                // of continuing a state.
                startGpsService();
            }
        } else if (requestCode == 832) {
            if (currentState instanceof LocationModeDisabledState) {
                ((LocationModeDisabledState) currentState).continueTest();
            } else if (currentState == null) {
                startGpsService();
            }
        }
    }

    /**
     * Starts DallanexService with hardware "GPS", test_status false and the reason
     * "HARDWARE_DISABLED".
     */
    private void startGpsService() {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), DallanexService.class);
            intent.putExtra("hardware_type", "GPS");
            intent.putExtra("test_status", false);
            intent.putExtra("failure_reason", "HARDWARE_DISABLED");
            getContext().startService(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults is ignored, which leaves the permission state waiting.
        if (requestCode == 624 && grantResults.length > 0) {
            if (currentState instanceof GpsPermissionResultState) {
                ((GpsPermissionResultState) currentState).continueTest(grantResults[0] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onStop() {
        // Ends the satellite search subscription when the fragment stops, so it does not keep
        // running while the screen is hidden.
        if (currentState instanceof RunGpsSatelliteSearchTest) {
            ((RunGpsSatelliteSearchTest) currentState).unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onSubStateFinished(State2 state) {
        if (state instanceof RunGpsSatelliteSearchTest) {
            ((RunGpsSatelliteSearchTest) state).unsubscribe();
        }

        // Resumes the animation paused in onSubStatePreExecute for these three states.
        if (state instanceof GpsPermissionResultState || state instanceof GpsEnabledState || state instanceof LocationModeDisabledState) {
            resumeAnimation();
        }
    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        currentState = state;
        if (state instanceof GpsPermissionResultState) {
            // Pausing has an effect only on API 19 and above, as pauseAnimation shows.
            pauseAnimation();
            if (!isDetached()) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 624);
            }
        } else if (state instanceof GpsEnabledState) {
            pauseAnimation();
            // Code 751 matches onActivityResult. If no settings screen was opened, the state
            // continues at once.
            if (LocationHardware.openLocationSettingsScreen(this, 751)) {
                // intent launched
            } else {
                ((GpsEnabledState) state).continueTest();
            }
        } else if (state instanceof LocationModeDisabledState) {
            pauseAnimation();
            // Uses 832, so onActivityResult can tell this settings return apart from the
            // GPS-enabled one.
            if (LocationHardware.openLocationSettingsScreen(this, 832)) {
                // intent launched
            } else {
                ((LocationModeDisabledState) state).continueTest();
            }
        } else if (state instanceof GpsPassedState) {
            // Restarts the progress from 0 over the default 2000 ms with this fragment as
            // listener, so its end lets the outcome be reported.
            showProgressAnimation(this);
        } else if (state instanceof RunGpsSatelliteSearchTest) {
            ((RunGpsSatelliteSearchTest) state).subscribe();
            // 5 * 2000 gives a 10000 ms animation while satellites are searched for.
            showProgressAnimation(this, 5 * 2000);
        }
    }

    @Override
    protected boolean shouldAutoPlayAnimation() {
        // onTestSelected only starts the test; the sub-states start the animation.
        return false;
    }

    @Override
    protected void setupViews(ImageView icon, TextView title, TextView body) {
        icon.setImageResource(DrawableIds.ic_location_on_white_24dp);
        title.setText(StringIds.title_gps);
        body.setText(StringIds.description_gps);
    }

    @Override
    protected String getHardwareName() {
        return "GPS";
    }
}
