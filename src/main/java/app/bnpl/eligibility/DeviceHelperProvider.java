/*
 * Picks the SmsPermissionHelper for a fragment. It returns a FragmentSmsPermissionHandler only on
 * MIUI ROMs, unless config exists with customSMSPermissionFlow off. Missing config does not block
 * the custom flow, and callers must handle a null result.
 */
package app.bnpl.eligibility;

import androidx.fragment.app.Fragment;

import com.flipkart.android.configmodel.UploadConfig;
import com.flipkart.shopsy.init.FlipkartApplication;

import device.DeviceInfo;

public class DeviceHelperProvider {

    public static SmsPermissionHelper getDeviceHelper(Fragment fragment){
        //checking if custom flow to be done from config
        UploadConfig uploadConfig = FlipkartApplication.getConfigManager().getCheckEligibilityConfig();
        if(uploadConfig!=null && !uploadConfig.customSMSPermissionFlow){
            return null;
        }
        if(DeviceInfo.isMiUiRom()){
            return  new FragmentSmsPermissionHandler(fragment);
        }
        return null;
    }
}
