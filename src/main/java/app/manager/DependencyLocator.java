/*
 * Looks up a dependency by class, starting from a host that is a Fragment, Activity, React
 * application context or plain Context, and moving outward through objects that implement
 * DependencyProvider. It returns the first match, or null if none is found. The host and the
 * requested class are fixed at construction, and find repeats the search on every call. Every
 * candidate is asked isDependencyAvailable before getDependency, so a provider only receives
 * requests it has said it can serve.
 */
package app.manager;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;

public class DependencyLocator<T> {

    /**
     * Stored as Object so all three constructors share one field; find picks the lookup path from
     * its runtime type.
     */
    private final Object host;
    private final Class<T> dependencyClass;

    public DependencyLocator(Activity host, Class<T> dependencyClass) {
        this.host = host;
        this.dependencyClass = dependencyClass;
    }
    public DependencyLocator(Fragment host, Class<T> dependencyClass) {
        this.host = host;
        this.dependencyClass = dependencyClass;
    }
    /**
     * An Activity passed here still takes the Activity path, because find tests the runtime type
     * and not which constructor ran.
     */
    public DependencyLocator(Context host, Class<T> dependencyClass) {
        this.host = host;
        this.dependencyClass = dependencyClass;
    }


    /**
     * Checks the parent of the given fragment, then recurses with that parent, one level higher
     * each step. The recursion stops when a fragment has no further parent. For C inside B inside
     * A, it checks B, then A, and returns null if neither provides the class. The fragment passed
     * in is not checked here.
     */
    private T findInAncestors(Fragment fragment, Class<T> dependencyClass) {
        T host = null;
        Fragment parent = fragment.getParentFragment();
        if (parent != null) {

            // check for dependency
            if (parent instanceof DependencyProvider) {
                DependencyProvider dependencyProvider = (DependencyProvider) parent;
                if (dependencyProvider.isDependencyAvailable(dependencyClass)) {
                    return dependencyProvider.getDependency(dependencyClass);
                }
            }

            Fragment grandParent = parent.getParentFragment();
            if (grandParent != null) {
                host = findInAncestors(parent, dependencyClass);
            }
        }
        return host;
    }


    public T find() {
        T result = null;
        // Fragment is tested first because it is not a Context. Ancestors win over the fragment
        // itself, which wins over its activity, which wins over the application context.
        if (host instanceof Fragment) {
            result = findInAncestors((Fragment)host, dependencyClass);
            if (result == null){
                if (host instanceof DependencyProvider
                        && ((DependencyProvider) host).isDependencyAvailable(dependencyClass)) {
                    DependencyProvider dependencyProvider = ((DependencyProvider)host);
                    result = dependencyProvider.getDependency(dependencyClass);
                } else if (((Fragment) host).getActivity() instanceof DependencyProvider
                        && ((DependencyProvider) ((Fragment) host).getActivity()).isDependencyAvailable(dependencyClass)) {
                    DependencyProvider dependencyProvider = (DependencyProvider)((Fragment) host).getActivity();
                    result = dependencyProvider.getDependency(dependencyClass);
                }else if (((Fragment) host).getActivity().getApplicationContext() instanceof DependencyProvider
                        && ((DependencyProvider) ((Fragment) host).getActivity().getApplicationContext()).isDependencyAvailable(dependencyClass)) {
                    DependencyProvider dependencyProvider = (DependencyProvider)((Fragment) host).getActivity().getApplicationContext();
                    result = dependencyProvider.getDependency(dependencyClass);
                }
            }

        } else if (host instanceof Activity){
            // Activity is also a Context, so this branch must come before the plain Context
            // branch. The activity is asked before its application context.
            if (((Activity) host) instanceof DependencyProvider
                    && ((DependencyProvider) host).isDependencyAvailable(dependencyClass)) {
                DependencyProvider dependencyProvider = ((DependencyProvider)host);
                return dependencyProvider.getDependency(dependencyClass);
            }
            if (((Activity) host).getApplicationContext() instanceof DependencyProvider
                    && ((DependencyProvider) ((Activity) host).getApplicationContext()).isDependencyAvailable(dependencyClass)) {
                DependencyProvider dependencyProvider = (DependencyProvider)((Activity) host).getApplicationContext();
                return dependencyProvider.getDependency(dependencyClass);
            }
        } else if (host instanceof ReactApplicationContext) {
            // ReactApplicationContext is a Context too, so it must be tested before the generic
            // branch. If there is no current activity, instanceof is false and the lookup falls
            // through to the application context.
            if (((ReactApplicationContext) host).getCurrentActivity() instanceof DependencyProvider
                    && ((DependencyProvider) ((ReactApplicationContext) host).getCurrentActivity()).isDependencyAvailable(dependencyClass)) {
                DependencyProvider dependencyProvider = (DependencyProvider)((ReactApplicationContext) host).getCurrentActivity();
                return dependencyProvider.getDependency(dependencyClass);
            }
            if (((ReactApplicationContext) host).getApplicationContext() instanceof DependencyProvider
                    && ((DependencyProvider) ((ReactApplicationContext) host).getApplicationContext()).isDependencyAvailable(dependencyClass)){
                DependencyProvider dependencyProvider = (DependencyProvider) (((ReactApplicationContext) host).getApplicationContext());
                return dependencyProvider.getDependency(dependencyClass);
            }
        } else if (host instanceof Context) {
            // A plain Context consults only its application context, never itself.
            if(((Context) host).getApplicationContext() instanceof DependencyProvider) {
                DependencyProvider dependencyProvider = ((DependencyProvider)(((Context) host).getApplicationContext()));
                if(dependencyProvider.isDependencyAvailable(dependencyClass)) {
                    return dependencyProvider.getDependency(dependencyClass);
                }
            }
        }

        // Still null when no provider on the chosen path has the class, or when host is null.
        return result;
    }
}
