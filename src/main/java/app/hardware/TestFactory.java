/*
 * Turns fixed uppercase test names into new HardwareTest objects, one per call, and builds ordered
 * lists of them from lists of names. getTestList relies on getTest for every element, so a single
 * name rejected there aborts the whole list.
 */
package app.hardware;

import battery.test.BatteryTest;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.bluetooth.states.BluetoothTest;
import com.flipkart.dallanex.tests.camera.states.FrontCameraTest;
import com.flipkart.dallanex.tests.camera.states.RearCameraTest;
import com.flipkart.dallanex.tests.location.states.GpsTest;
import com.flipkart.dallanex.tests.mic.states.MicTest;
import com.flipkart.dallanex.tests.proximity.states.ProximityTest;
import com.flipkart.dallanex.tests.screen.states.TouchSensitivityTest;
import com.flipkart.dallanex.tests.vibration.states.VibrationTest;
import com.flipkart.dallanex.tests.wifi.states.WifiTest;
import speaker.test.SpeakerTest;
import volume.test.VolumeButtonTest;

import java.util.ArrayList;
import java.util.List;

public class TestFactory {

    /**
     * Matching is exact and case-sensitive, so "wifi" falls to the default and throws
     * RuntimeException. A null testName throws NullPointerException, as a switch on a String does
     * for null. Twelve names are recognised.
     */
    public static HardwareTest getTest(String testName) {
        switch (testName) {
            case "VOLUME_BUTTON" :
                return new VolumeButtonTest();
            case "TOUCH_SENSITIVITY":
                return new TouchSensitivityTest();
            case "REAR_CAMERA":
                return new RearCameraTest();
            case "FRONT_CAMERA":
                return new FrontCameraTest();
            case "SPEAKER" :
                return new SpeakerTest();
            case "VIBRATION":
                return new VibrationTest();
            case "BATTERY":
                return new BatteryTest();
            case "BLUETOOTH":
                return new BluetoothTest();
            case "WIFI":
                return new WifiTest();
            case "GPS":
                return new GpsTest();
            case "PROXIMITY_SENSOR":
                return new ProximityTest();
            case "MIC":
                return new MicTest();
            default: {
                throw new RuntimeException("Please define test in HardwareComponentAdapter");
            }
        }
    }

    /**
     * Keeps input order and creates a separate object for each entry, duplicates included. For
     * example, ["GPS", "GPS", "MIC"] gives two distinct GpsTest objects and then a MicTest, and an
     * empty list gives an empty result.
     */
    public static ArrayList<HardwareTest> getTestList(List<String> list) {
        ArrayList<HardwareTest> tests = new ArrayList<HardwareTest>();
        for (int i = 0; i < list.size(); i++) {
            tests.add(getTest(list.get(i)));
        }
        return tests;
    }
}
