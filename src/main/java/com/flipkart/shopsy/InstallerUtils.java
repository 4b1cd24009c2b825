/*
 * Collects the version names of apps that can handle an intent, keeping only apps whose installer
 * is accepted. processMapForIntent resolves the intent's default activities, asks PackageManager
 * for each package's installer, and keeps the package when isInstallerWhitelisted matches or the
 * installer is the Play Store package. isInstallerWhitelisted reads the UPI whitelist from the
 * app's config manager and treats every listed source as a case-insensitive regular expression.
 */
package com.flipkart.shopsy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.log.Logger2;

import com.flipkart.android.configmodel.UpiSourceWhitelist;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InstallerUtils {

    public static boolean isInstallerWhitelisted(String installerName) {
        UpiSourceWhitelist upiConfig = FlipkartApplication.getConfigManager().getUpiConfig();
        // Apps without a known installer are never whitelisted
        if (upiConfig != null && upiConfig.upiSourceWhitelistingEnabled && installerName != null) {
            ArrayList<String> whitelistedSources = upiConfig.whitelistedSources;

            // find() accepts a match anywhere in the name, so an entry such as vending matches
            // com.android.vending; the first matching entry ends the search.
            for (int i = 0; i < whitelistedSources.size(); i++) {
                String installerString = whitelistedSources.get(i);
                try {
                    Pattern pattern = Pattern.compile(installerString, Pattern.CASE_INSENSITIVE);
                    if (pattern.matcher(installerName).find()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    Logger2.printStackTrace(e);
                }


            }
        }
        return false;
    }

    public static void processMapForIntent(Map<String, String> map, PackageManager packageManager, Intent intent) {

        // MATCH_DEFAULT_ONLY keeps only activities that support CATEGORY_DEFAULT.
        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfos) {
            try {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo != null) {
                    PackageInfo pkgInfo = packageManager.getPackageInfo(activityInfo.packageName, 0);
                    String installerPackageName = packageManager.getInstallerPackageName(info.activityInfo.packageName);
                    boolean isWhiteListValid = isInstallerWhitelisted(installerPackageName);
                    // The Play Store check does not read the config, so such apps are kept even
                    // when whitelisting is off or the config is absent.
                    boolean isPlayStoreInstaller = "com.android.vending".equalsIgnoreCase(installerPackageName);
                    if(isWhiteListValid || isPlayStoreInstaller) {
                        // Entries go into the caller's map; several activities from one package
                        // write the same key, leaving one entry per package.
                        map.put(info.activityInfo.packageName, pkgInfo.versionName);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is logged and skipped without stopping the loop.
                Logger2.printStackTrace(e);
            }
        }
    }

}
