/*
 * Activity-level host that joins screen-result delivery with fragment hosting. It adds starting an
 * intent for a result with extras, a host context, and a check for whether navigation can happen.
 * Its overrides redeclare inherited methods without changing their signatures.
 */
package navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public interface ActivityHost extends ScreenResultListener, FragmentHost {
    void startForResult(Intent intent, int requestCode, Bundle extras);

    @Override
    int getRootLayoutId();

    Context getHostContext();

    boolean canNavigate();

    @Override
    FragmentManager getHostFragmentManager(Bundle extras);

    @Override
    void openFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String tag);

    @Override
    void onScreenResult(ScreenResult screenResult);
}
