/*
 * Android helpers that convert density-independent pixels to pixels and gather the build's
 * manufacturer, brand and model. The core count, total memory and maximum CPU frequency go into a
 * DeviceDetails as decimal strings.
 */
package device;

import android.content.Context;
import android.os.Build;


import java.util.HashMap;
import java.util.Map;

public class DeviceUtils {

    public static int convertDpToPx(Context context, int dpVal) {
        // Multiplies by the display density, and the int cast truncates toward zero; for example,
        // 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density);
    }

    public static DeviceDetails fetchDeviceDetails(Context context) {
        Map<String, String> deviceSpecs = new HashMap<>();
        deviceSpecs.put("num_cores", Integer.toString(DeviceInfo.getNumberOfCores()));
        deviceSpecs.put("total_memory", Long.toString(DeviceInfo.getTotalMemory(context)));
        deviceSpecs.put("cpu_max_frequency", Long.toString(DeviceInfo.getCpuMaxFrequency()));

        DeviceDetails details = new DeviceDetails(Build.MANUFACTURER
                , Build.BRAND
                , Build.MODEL
                , deviceSpecs);

        return details;
    }
}
