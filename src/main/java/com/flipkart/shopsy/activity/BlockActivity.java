/*
 * Shows a screen whose one button asks the update manager for an immediate in-app update and
 * starts that update flow if one is available while the activity is still alive. The manager is
 * created in onCreate, which also runs its pending-update check, and is handed back to it in
 * onDestroy. Install-state callbacks arrive through onStateUpdate, which completes the update once
 * the download is reported as finished.
 */
package com.flipkart.shopsy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.R;
import app.appupdate.AppUpdateManager;
import app.appupdate.AppUpdateManager.UpdateCallback;
import com.flipkart.shopsy.utils.NavigationUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

public class BlockActivity extends Activity implements InstallStateUpdatedListener {

    private AppUpdateManager appUpdateManager;

    private void checkAppUpdate() {
        // Availability is checked afresh on every button press, and the answer comes back through
        // the callback rather than as a return value.
        appUpdateManager.checkAppUpdateAvailability(AppUpdateType.IMMEDIATE, new UpdateCallback() {
            @Override
            public void appUpdateAvailable(AppUpdateInfo appUpdateInfo) {
                // The answer can arrive after the activity has started finishing, so the update
                // flow is started only while it is still alive.
                if (NavigationUtils.isActivityAlive(BlockActivity.this)) {
                    appUpdateManager.startAppUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE, BlockActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                // A null exception is ignored, so errors are logged only when an exception object
                // is passed.
                if (e != null) {
                    AppLogger.logException(e);
                }
            }
        });
    }

    private void onGotoPlayStoreClicked(View view) {
        checkAppUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 247 is examined. A non-OK result there is only logged at debug level,
        // and the screen stays open so the button can be pressed again.
        if (requestCode == 247) {
            if (resultCode != RESULT_OK) {
                AppLogger.debug("App update install error.");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_block);
        // The field must be set before the button listener is attached below, because every click
        // path dereferences it.
        appUpdateManager = AppUpdateManager.create(this, this);
        appUpdateManager.checkAndCompletePendingAppUpdate();
        ((Button) findViewById(R.id.gotoPlayStore)).setOnClickListener(v -> onGotoPlayStoreClicked(v));
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onStateUpdate(InstallState installState) {
        // The state may be null; only a downloaded update is completed.
        if (installState != null && installState.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completePendingAppUpdate();
        }
    }

}
