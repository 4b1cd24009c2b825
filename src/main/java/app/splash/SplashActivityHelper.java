package app.splash;

import android.os.Build;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.SplashActivity;
import com.flipkart.shopsy.splash.DbCleaner;

public class SplashActivityHelper {

  /**
   * setupBuild runs after the optional content view, on every API level.
   */
  public static void handleOnCreate(SplashActivity splashActivity) {
    // From API 31 on the system splash screen is used instead of this layout
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      splashActivity.setContentView(R.layout.splash);
    }
    splashActivity.setupBuild();
  }

  public static void setupDaos(SplashActivity splashActivity, boolean isClearData) {
    new DbCleaner(splashActivity, isClearData).cleanUpDbs();
  }
}
