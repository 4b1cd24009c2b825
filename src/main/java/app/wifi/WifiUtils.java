/*
 * Static helpers over the system WifiManager taken from the application context: read or switch on
 * the adapter, check association with an access point, test for Wi-Fi hardware, and run a one-shot
 * scan. startWifiScan registers a ScanReceiver before starting the scan and removes it again if
 * the scan does not start. The receiver reports through ScanCallback whether any results exist and
 * then unregisters itself.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtils {

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static void enableWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }

    public static boolean checkWifiOnAndConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager.isWifiEnabled()) { // Wi-Fi adapter is ON

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // A network id of -1 means the adapter is on but not associated with any network, so
            // that counts as not connected.
            if( wifiInfo == null || wifiInfo.getNetworkId() == -1 ){
                return false; // Not connected to an access point
            }
            return true; // Connected to an access point
        }
        else {
            return false; // Wi-Fi adapter is OFF
        }
    }

    public static boolean startWifiScan(Context context, ScanCallback callback){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ScanReceiver receiver = new ScanReceiver(callback);

        // Registered before startScan so a results broadcast that arrives quickly is not missed;
        // register and unregister both use the application context.
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        try{
            // When the scan does not start or throws SecurityException, the receiver is removed
            // and the callback is never called; the caller only sees false.
            boolean started = wifiManager.startScan();
            if (!started) {
                context.getApplicationContext().unregisterReceiver(receiver);
            }
            return started;
        }catch (SecurityException e){
            context.getApplicationContext().unregisterReceiver(receiver);
            return  false;
        }
    }

    public static boolean isHardwarePresent(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    public interface ScanCallback{
        void onTestFinished(boolean result);
    }

    private static class ScanReceiver extends BroadcastReceiver {

        private ScanCallback callback;

        ScanReceiver(ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Other broadcasts return early without unregistering, so the receiver keeps waiting
            // for scan results.
            if( (intent.getAction() == null) || !intent.getAction().equals(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
                return; // received a wrong broadcast

            android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // Without either location permission the callback gets false without reading results;
            // with one, a null or empty list gives false and any result gives true.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED){
                this.callback.onTestFinished(false);
            } else {
                List<ScanResult> scanResultList = wifiManager.getScanResults();
                if( (scanResultList == null) || (scanResultList.size() <= 0) )
                    this.callback.onTestFinished(false);
                else
                    this.callback.onTestFinished(true);
            }
            // Unregistering after the first matching broadcast means the callback runs at most
            // once per scan.
            context.getApplicationContext().unregisterReceiver(this);

        }

    }
}
