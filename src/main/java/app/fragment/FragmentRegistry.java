/*
 * Process-wide singleton that maps a page fragment factory's class to a registered instance and
 * builds fragments from it. registerFragment stores each factory under its exact runtime class,
 * and the constructor registers a WebViewFragment so that class resolves without further setup.
 * The bundle-taking overload sends two react fragment classes to their own static builders after
 * checking required bundle strings. Every other class goes through the map lookup, and the
 * resulting fragment gets the whole bundle as its arguments.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.fragments.PageFragmentFactory;
import com.flipkart.shopsy.fragments.WebViewFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;

import java.util.HashMap;
import java.util.Map;

import app.factory.errors.FragmentFactoryException;

public class FragmentRegistry {
    private static final FragmentRegistry instance = new FragmentRegistry();
    /**
     * Keyed by getClass() of the registered instance, so registering a second instance of the same
     * class replaces the first.
     */
    private final Map<Class<? extends PageFragmentFactory>, PageFragmentFactory> fragmentFactories = new HashMap<>();

    private FragmentRegistry() {
        registerFragment(new WebViewFragment());
    }

    public static FragmentRegistry getInstance() {
        return instance;
    }

    /**
     * Throws FragmentFactoryException when no factory is registered under exactly this class; a
     * subclass or superclass does not match.
     */
    public Fragment createFactoryFragment(Class<? extends PageFragmentFactory> fragmentFactoryClass)
            throws FragmentFactoryException {
        final PageFragmentFactory fragmentFactory = fragmentFactories.get(fragmentFactoryClass);
        if (fragmentFactory == null) {
            throw new FragmentFactoryException(fragmentFactoryClass);
        }
        return fragmentFactory.createFragment();
    }

    public void registerFragment(PageFragmentFactory fragmentFactory) {
        fragmentFactories.put(fragmentFactory.getClass(), fragmentFactory);
    }

    public Fragment createFactoryFragment(Context context, Class<? extends PageFragmentFactory> fragmentFactoryClass,
                                          Bundle bundle) throws FragmentFactoryException {
        // Both react classes are compared by identity and never touch the map, so they need no
        // registration; their subclasses fall through to the map lookup instead.
        if (fragmentFactoryClass == CrossPlatformReactFragment.class ||
                fragmentFactoryClass == GaldeDorFragment.class) {
            // A null bundle throws here; all three strings are read up front, even though the
            // cross-platform path ignores projectName.
            String bundleName = bundle.getString("bundleName");
            String screenName = bundle.getString("screenName");
            String projectName = bundle.getString("projectName");

            // TextUtils.isEmpty treats null as empty, so a missing key fails too;
            // IllegalStateException is unchecked, unlike the FragmentFactoryException thrown for
            // unknown classes.
            if (TextUtils.isEmpty(bundleName)) {
                throw new IllegalStateException("BundleName cannot be empty while initializing react fragment");
            }

            if (TextUtils.isEmpty(screenName)) {
                throw new IllegalStateException("ScreenName cannot be empty while initializing react fragment");
            }
            // CrossPlatformReactFragment needs no projectName; only the multi-widget path requires it.
            if (fragmentFactoryClass == CrossPlatformReactFragment.class) {
                return CrossPlatformReactFragment
                        .newInstance(context, bundleName, screenName,
                                (RenderableAction) bundle.getSerializable("action"));
            }
            // Only GaldeDorFragment reaches this check.
            if (TextUtils.isEmpty(projectName)) {
                throw new IllegalStateException("ProjectName cannot be empty while initializing react fragment");
            }
            // The action entry is cast without a check: a missing entry passes null, while a value
            // of another type throws ClassCastException.
            return ReactFragmentFactory.newInstance(context, bundleName, screenName, projectName,
                    (RenderableAction) bundle.getSerializable("action"));
        }
        // Exact-class lookup, which throws FragmentFactoryException for an unregistered class; the
        // bundle then becomes the fragment's arguments.
        final Fragment fragment = createFactoryFragment(fragmentFactoryClass);
        fragment.setArguments(bundle);
        return fragment;
    }
}
