/*
 * startImpl passes a fresh WaitForKeysState to execute. That state keeps the test it is given in
 * handle. Each volume callback sets its own flag and then checks both flags before reporting the
 * pass.
 */
package volume.test;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

/**
 * Volume key test, reported as "VOLUME_BUTTON": passes once both the up and the down key have
 * been pressed.
 */
public class VolumeButtonTest extends HardwareTest {

    public VolumeButtonTest() {
        super("VOLUME_BUTTON");
    }

    @Override
    public void startImpl() {
        execute(new WaitForKeysState());
    }

    static class WaitForKeysState implements State2, VolumeButtonListener {
        private HardwareTest test;
        private boolean up;
        private boolean down;

        @Override
        public void handle(HardwareTest test) {
            this.test = test;
        }

        @Override
        public void onVolumeUpPressed() {
            up = true;
            passWhenBoth();
        }

        @Override
        public void onVolumeDownPressed() {
            down = true;
            passWhenBoth();
        }

        private void passWhenBoth() {
            // Presses that arrive before handle still set their flags, but the pass is reported
            // only on a later press, once test is set. Every press after both flags are set calls
            // testPassed again.
            if (up && down && test != null) {
                test.testPassed();
            }
        }
    }
}
