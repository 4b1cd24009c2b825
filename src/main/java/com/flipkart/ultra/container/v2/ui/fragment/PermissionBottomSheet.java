/*
 * Shows a permission request in an expanded bottom sheet whose content is a child fragment chosen
 * from the current request state. Every allow, deny, edit, save and form callback from the child
 * screens, and every config or provider lookup, is relayed to a listener found through
 * ParentFinder on attach. updateState reads the active request and swaps in a loading screen, the
 * permission ask screen or the data editor, taking each screen's style from the theme passed to
 * newInstance. It runs when the view is created and is public so the host can call it again. Every
 * dismissal reports the stored id to the listener.
 */
package com.flipkart.ultra.container.v2.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flipkart.ultra.container.v2.AppResources;
import com.flipkart.ultra.container.v2.analytics.AnalyticsListenerProvider;
import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.components.ScopeValue;
import com.flipkart.ultra.container.v2.core.interfaces.NetworkResultListener;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.ui.callback.UltraActivityAdapterProvider;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.form.FormRenderer;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermissionAllowDenyInteractionListener;
import com.flipkart.ultra.container.v2.ui.fragment.listener.PermissionEditorInteractionListener;
import com.flipkart.ultra.container.v2.ui.helper.EditorMode;
import com.flipkart.ultra.container.v2.ui.helper.KeyboardUtil;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;
import com.flipkart.ultra.container.v2.ui.helper.PermissionUIHelper.UIScopeRequestModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Collection;

public class PermissionBottomSheet extends BottomSheetDialogFragment implements PermissionAllowDenyInteractionListener, PermissionEditorInteractionListener {

    public static final String ID_KEY = "id";
    public static final String THEME_KEY = "theme";
    private String id;
    private int theme;
    /**
     * Resolved in onAttach and used by every callback without null checks.
     */
    private PermissionInteractionListenerProvider parentInteractionListenerProvider;
    private KeyboardUtil keyboardUtil;

    public static PermissionBottomSheet newInstance(String id, int theme) {
        Bundle bundle = new Bundle();
        bundle.putString(ID_KEY, id);
        bundle.putInt(THEME_KEY, theme);

        PermissionBottomSheet fragment = new PermissionBottomSheet();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        parentInteractionListenerProvider = new ParentFinder<>(this, PermissionInteractionListenerProvider.class).find();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // getArguments is used without a null check, so the sheet must be created through
        // newInstance.
        id = getArguments().getString(ID_KEY);
        theme = getArguments().getInt(THEME_KEY);
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction childTransaction = getChildFragmentManager().beginTransaction();

        childTransaction.replace(AppResources.ViewIds.permission_dialog_container, fragment);

        // commitNowAllowingStateLoss performs the swap synchronously and does not throw after the
        // host has saved its state, so updateState can run late; such a change may be lost when
        // state is restored.
        childTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void configureFormRenderer(FormRenderer formRenderer) {
        // This and the overrides below pass the call unchanged to the parent's listener.
        parentInteractionListenerProvider.getPermissionInteractionListener().configureFormRenderer(formRenderer);
    }

    @Override
    public AnalyticsListenerProvider getAnalyticsListenerProvider() {
        return parentInteractionListenerProvider.getPermissionInteractionListener().getAnalyticsListenerProvider();
    }

    @Override
    public UltraConfigEntity getConfig() {
        return parentInteractionListenerProvider.getPermissionInteractionListener().getConfig();
    }

    @Override
    public UltraActivityAdapterProvider getUltraActivityAdapterProvider() {
        return parentInteractionListenerProvider.getPermissionInteractionListener().getUltraActivityAdapterProvider();
    }

    @Override
    public UltraApplicationAdapterProvider getUltraApplicationAdapterProvider() {
        return parentInteractionListenerProvider.getPermissionInteractionListener().getUltraApplicationAdapterProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent view, so no container layout params are applied to the root.
        FrameLayout view = (FrameLayout) View.inflate(getContext(), AppResources.layout.dialog_permission, null);

        // When the dialog shows, this finds the sheet view and forces it fully expanded instead of
        // the default collapsed state.
        this.getDialog().setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog)dialog;
                View bottomSheet = d.findViewById(AppResources.ViewIds.design_bottom_sheet);
                if (bottomSheet != null)
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with enable in onViewCreated; each new view gets its own helper.
        if (this.keyboardUtil != null) {
            keyboardUtil.disable();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal, so one started by onModalDismiss reaches the parent twice: once
        // with the given id and once with the id from the arguments.
        parentInteractionListenerProvider.getPermissionInteractionListener().onModalDismiss(getArguments().getString(ID_KEY));
    }

    @Override
    public void onEditorBackClick(String formId) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onEditorBackClick(formId);
    }

    @Override
    public void onEditorSave(String id, Collection<Scope> scopes) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onEditorSave(id, scopes);
    }

    @Override
    public void onFormSaveRequested(String permissionId, String formId, Scope scope, ScopeValue scopeValue, NetworkResultListener<ScopeValue> networkStateListener) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onFormSaveRequested(permissionId, formId, scope, scopeValue, networkStateListener);
    }

    @Override
    public void onModalDismiss(String permissionId) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onModalDismiss(permissionId);
        // Allowing state loss lets the sheet close even after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onModalPermissionAllow(String permissionId) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onModalPermissionAllow(permissionId);
    }

    @Override
    public void onModalPermissionDeny(String permissionId) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onModalPermissionDeny(permissionId);
    }

    @Override
    public void onModalPermissionEdit(String permissionId) {
        parentInteractionListenerProvider.getPermissionInteractionListener().onModalPermissionEdit(permissionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds the first child screen as soon as the view exists; the synchronous commit puts it
        // in place before this method returns.
        this.updateState();

        // Bound to the dialog and this view; it is enabled here and disabled in onDestroyView.
        this.keyboardUtil = new KeyboardUtil(getDialog(), view);
        this.keyboardUtil.enable();
    }

    public void updateState() {
        // A fragment that is not added has no usable child fragment manager or activity, so calls
        // made before attach or after removal do nothing.
        if (!this.isAdded())
            return;

        UIScopeRequestModel requestModel = parentInteractionListenerProvider.getPermissionInteractionListener().getActivePermissionRequest();

        // A null request, or a state that no branch matches, leaves the current child screen
        // unchanged.
        if (requestModel != null){
            UIScopeRequestModel.State state = requestModel.state;
            if (state == UIScopeRequestModel.State.LOADING_SCOPES) {
                switchFragment(SimpleLoadingFragment.newInstance());
            } else if (state == UIScopeRequestModel.State.WAITING_USER_PERMISSION &&
                    requestModel.scopes != null) {
                // Resolve the style for the next fragment from the given theme
                TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(theme, new int[]{AppResources.attr.permissionAskStyle});
                // getResourceId falls back to 0 when the theme does not set the attribute, and
                // that 0 is passed on as the child's theme.
                int newTheme = typedArray.getResourceId(0, 0);
                // recycle returns the TypedArray to the system pool, so it must not be read after
                // this line.
                typedArray.recycle();

                // The scope collection is copied into an array for the child's arguments; in this
                // state a null scope list means no switch happens at all.
                switchFragment(PermissionAskFragment.newInstance(
                        id,
                        requestModel.scopes.toArray(new Scope[requestModel.scopes.size()]),
                        requestModel.editButtonShown,
                        newTheme));
            } else if (state == UIScopeRequestModel.State.LOADING_RESULT){
                // Waiting for the result reuses the same plain loading screen as loading the
                // scopes.
                switchFragment(SimpleLoadingFragment.newInstance());
            } else if (state == UIScopeRequestModel.State.WAITING_USER_FILL_MISSING_DATA) {
                // Resolve the style for the next fragment from the given theme
                TypedArray typedArray = getActivity().getTheme().obtainStyledAttributes(theme, new int[]{AppResources.attr.permissionEditorStyle});
                int newTheme = typedArray.getResourceId(0, 0);
                typedArray.recycle();

                String continueText;
                boolean showErrors;

                // ASK mode labels the button "Allow & Continue" and shows validation errors at
                // once; any other mode labels it "Save" and hides them.
                if (requestModel.mode == EditorMode.ASK) {
                    continueText = "Allow & Continue";
                    showErrors = true;
                } else {
                    continueText = "Save";
                    showErrors = false;
                }

                // The style and labels are resolved before this check, so with null scopes that
                // work is done but the current screen stays.
                if(requestModel.scopes != null) {
                    switchFragment(PermissionsAndDataEditorFragment.newInstance(
                            id,
                            requestModel.scopes.toArray(new Scope[requestModel.scopes.size()]),
                            newTheme,
                            continueText,
                            requestModel.mode,
                            showErrors
                    ));
                }
            }
        }
    }

    /**
     * The full set of callbacks a host must supply: the child-screen callbacks plus access to the
     * request currently shown.
     */
    public interface PermissionInteractionListener extends PermissionAllowDenyInteractionListener, PermissionEditorInteractionListener {
        UIScopeRequestModel getActivePermissionRequest();
    }

    /**
     * Implemented by a parent so this sheet can reach the listener; it is looked up in onAttach.
     */
    public interface PermissionInteractionListenerProvider {
        PermissionInteractionListener getPermissionInteractionListener();
    }
}
