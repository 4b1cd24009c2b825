package com.flipkart.shopsy.newmultiwidget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.fragments.PageFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.CrossPlatformReactFragment;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.ReactFragmentFactory;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;

import reporting.ResumeParentListener;

import java.io.Serializable;

/**
 * Dialog that hosts one child screen. Its content starts invisible on a transparent window and is
 * shown only when appear() is called.
 */
public class MultiWidgetDialog extends BaseWidgetDialogFragment implements Appearable, ResumeParentListener {
    private View contentView;

    /**
     * new instance method for creating instance
     * for Multi Widget Dialog.
     *
     * @param bundle          bundle name
     * @param screenId        screen name
     * @param projectName     project name
     * @param action          The action data payload which is passed to the created child screen.
     * @param fragmentFactory The fragment class that decides which child screen is created.
     * @return MultiWidgetDialog The instance of {@link MultiWidgetDialog}
     */
    public static MultiWidgetDialog newInstance(String bundle, String screenId, String projectName, RenderableAction action, Class<? extends PageFragmentFactory> fragmentFactory) {
        MultiWidgetDialog multiWidgetDialog = new MultiWidgetDialog();
        Bundle args = new Bundle();
        args.putString("bundleName", bundle);
        args.putString("screenName", screenId);
        args.putString("projectName", projectName);
        args.putSerializable("action", action);
        // The factory class is stored as a Serializable. createChildFragment checks that it is a
        // Class before using it.
        args.putSerializable("fragment_class", fragmentFactory);
        multiWidgetDialog.setArguments(args);
        return multiWidgetDialog;
    }

    /**
     * new instance method for creating instance
     * for Multi Widget Dialog, using the screen name as project name.
     *
     * @param bundle          bundle name
     * @param screenId        screen name
     * @param action          The action data payload which is passed to the created child screen.
     * @param fragmentFactory The fragment class that decides which child screen is created.
     * @return MultiWidgetDialog The instance of {@link MultiWidgetDialog}
     */
    public static MultiWidgetDialog newInstance(String bundle, String screenId, RenderableAction action, Class<? extends PageFragmentFactory> fragmentFactory) {
        // The screen id is also used as the project name.
        return newInstance(bundle, screenId, screenId, action, fragmentFactory);
    }

    @Override
    public void appear() {
        // Before onCreateView has run, there is no view yet and this does nothing.
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to create the child fragment. It is either the multi widget react fragment
     * or the cross platform react fragment.
     *
     * @param bundle saved state, not used
     * @return Fragment Fragment object, or null when the arguments are incomplete
     */
    @Override
    protected Fragment createChildFragment(Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            String bundleName = args.getString("bundleName");
            String screenName = args.getString("screenName");
            String projectName = args.getString("projectName");
            Serializable object = args.getSerializable("fragment_class");
            Serializable actionObj = args.getSerializable("action");
            Fragment fragment;
            FragmentActivity activity = getActivity();
            // A missing activity, bundle name, factory class or action gives no child fragment at
            // all. The screen name may be null and is passed through as it is.
            if (activity != null && bundleName != null && object instanceof Class && actionObj instanceof RenderableAction) {
                Class<?> fragment_class = (Class<?>) object;
                RenderableAction action = (RenderableAction) actionObj;
                // Only the exact GaldeDorFragment class selects the multi-widget path. Any
                // other class, or a null project name, falls back to the cross-platform fragment.
                final boolean isReactScreen = fragment_class == GaldeDorFragment.class;
                if (isReactScreen && projectName != null) {
                    fragment = ReactFragmentFactory.newInstance(activity, bundleName, screenName, projectName, action);
                } else {
                    fragment = CrossPlatformReactFragment.newInstance(activity, bundleName, screenName, action);
                }
                return fragment;
            }
        }
        return null;
    }

    /**
     * Overridden method from {@link ResumeParentListener} interface. Forwards the call to the
     * parent fragment while the activity is not finishing.
     */
    @Override
    public void forceResumeParent() {
        Fragment parent = getParentFragment();
        Activity activity = getActivity();
        // The call is not forwarded when the fragment is detached or the activity is finishing, or
        // when the parent does not implement the listener.
        if (activity != null && !activity.isFinishing() && parent instanceof ResumeParentListener) {
            ((ResumeParentListener) parent).forceResumeParent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept so appear() can make it visible later.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        Window window = getDialog().getWindow();
        if (contentView != null && window != null) {
            // The content stays hidden until appear() is called. The transparent background means
            // only the content itself is drawn.
            contentView.setVisibility(View.INVISIBLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return contentView;
    }
}
