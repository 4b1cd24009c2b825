/*
 * Gives one page per test in the list handed to setHardwareComponents, and builds each page's
 * fragment from the test's hardware name. FragmentStatePagerAdapter calls getItem only when a page
 * has no live or saved fragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page's fragment is resumed and the others stop at started.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.flipkart.dallanex.fragments.BatteryTestFragment;
import com.flipkart.dallanex.fragments.BluetoothTestFragment;
import com.flipkart.dallanex.fragments.FrontCameraTestFragment;
import com.flipkart.dallanex.fragments.GpsTestFragment;
import com.flipkart.dallanex.fragments.MicTestFragment;
import com.flipkart.dallanex.fragments.ProximityTestFragment;
import com.flipkart.dallanex.fragments.RearCameraTestFragment;
import com.flipkart.dallanex.fragments.SpeakerTestFragment;
import com.flipkart.dallanex.fragments.TouchSensitivityTestFragment;
import com.flipkart.dallanex.fragments.VibrationTestFragment;
import com.flipkart.dallanex.fragments.VolumeTestFragment;
import com.flipkart.dallanex.fragments.WifiTestFragment;
import com.flipkart.dallanex.tests.HardwareTest;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per device test, showing that test's screen (by the names TestFactory knows).
 */
public class HardwarePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list starts empty, so getCount is 0 and no page is built until setHardwareComponents is
     * called.
     */
    private List<HardwareTest> tests = new ArrayList<>();

    public HardwarePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setHardwareComponents(List<HardwareTest> tests) {
        // The caller's list is stored as is, so later changes to it are only picked up after
        // notifyDataSetChanged is called.
        this.tests = tests;
        // This makes the pager read getCount again and rebuild its pages for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Names are matched exactly and case-sensitively: "WIFI" gives WifiTestFragment, but
        // "wifi" falls through to the default.
        switch (tests.get(position).getHardware()) {
            case "VOLUME_BUTTON":
                return VolumeTestFragment.newInstance();
            case "TOUCH_SENSITIVITY":
                return TouchSensitivityTestFragment.newInstance();
            case "REAR_CAMERA":
                return RearCameraTestFragment.newInstance();
            case "FRONT_CAMERA":
                return FrontCameraTestFragment.newInstance();
            case "SPEAKER":
                return SpeakerTestFragment.newInstance();
            case "VIBRATION":
                return VibrationTestFragment.newInstance();
            case "BATTERY":
                return BatteryTestFragment.newInstance();
            case "BLUETOOTH":
                return BluetoothTestFragment.newInstance();
            case "WIFI":
                return WifiTestFragment.newInstance();
            case "GPS":
                return GpsTestFragment.newInstance();
            case "PROXIMITY_SENSOR":
                return ProximityTestFragment.newInstance();
            case "MIC":
                return MicTestFragment.newInstance();
            default:
                // An unknown name throws instead of showing an empty page, so every hardware name
                // the test list can hold needs a case here.
                throw new IllegalArgumentException("No screen for test " + tests.get(position).getHardware());
        }
    }
}
