/*
 * Checks for a vibrator and plays a short buzz pattern with a random number of pulses, returning
 * that count. checkDevice picks 1 to 4 pulses, builds the pattern and plays it once.
 * getTimeForVibration gives the pattern's length in milliseconds from the same 400 on and 300 off
 * periods.
 */
package haptic;

import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

public class VibrationHelper {
    /**
     * Entries alternate wait and buzz times in milliseconds and begin with a zero wait. Count 3
     * gives [0, 400, 300, 400, 300, 400]. Count must be at least 1.
     */
    private static long[] generatePattern(int count) {
        long offPeriod = 300;
        long onPeriod = 400;

        int totalIndices = count * 2;

        long[] pattern = new long[totalIndices];
        pattern[0] = 0;
        pattern[1] = onPeriod;

        for (int i = 2; i < totalIndices; ) {
            pattern[i++] = offPeriod;
            pattern[i++] = onPeriod;
        }

        return pattern;
    }

    private static void performVibration(Vibrator vibrator, int pulseCount) {
        long[] pattern = generatePattern(pulseCount);

        // Repeat index -1 plays the pattern once without looping.
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Returns -1 if haptics are not supported else [1..MAX_PULSES]
     * on success
     */
    public static int checkDevice(Context context) {

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator == null || !vibrator.hasVibrator()) {
            return -1;
        }

        int MAX_PULSES = 4;
        // nextInt(4) yields 0 to 3, so pulseCount is 1 to 4.
        int pulseCount = new Random().nextInt(MAX_PULSES) + 1;

        performVibration(vibrator, pulseCount);

        return pulseCount;

    }


    public static boolean isHardwarePresent(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator == null || !vibrator.hasVibrator()) {
            return false;
        }
        return true;

    }

    public static long getTimeForVibration(int pulseCount){
        // For 3 pulses: 3*400 + 2*300 = 1800 ms, the sum of the pattern built above.
        return 400*pulseCount + (pulseCount-1)*300;
    }



}
