package navigation.host;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Implemented by classes that act as a navigation host.
 */
public interface NavigationHost {

    int getRootLayoutId();

    /**
     * FragmentHostResolver passes its extras bundle through to this method.
     */
    FragmentManager getHostFragmentManager(Bundle bundle);

    void openFragment(FragmentTransaction transaction, Fragment fragment, String tag);

}
