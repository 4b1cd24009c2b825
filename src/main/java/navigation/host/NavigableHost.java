/*
 * Combines NavigationHost with ScreenResultListener and adds three members: starting a screen for
 * a result with a request code and extras, exposing the host's Context, and a canNavigate check.
 * The overridden members only redeclare the inherited signatures.
 */
package navigation.host;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/*
    This interface adds navigation capabilities to an existing
    Navigation Host.
 */

public interface NavigableHost extends NavigationHost,
        ScreenResultListener {

    void startForResult(Intent intent, int requestCode, Bundle extra);

    @Override
    void onScreenResult(ScreenResult screenResult);

    Context getHostContext();

    boolean canNavigate();

    @Override
    int getRootLayoutId();

    @Override
    FragmentManager getHostFragmentManager(Bundle extra);

    @Override
    void openFragment(FragmentTransaction fragmentTransaction, Fragment screenFragment, String screenName);

}
