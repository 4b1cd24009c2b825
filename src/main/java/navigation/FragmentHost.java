/*
 * Contract for a fragment container: it supplies a FragmentManager chosen from extras, opens a
 * fragment within a transaction, and reports its root layout id.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public interface FragmentHost {
    void openFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String tag);

    FragmentManager getHostFragmentManager(Bundle extras);

    int getRootLayoutId();
}
