package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.LoginMultiWidgetRecyclerFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetBaseFragment;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetFragmentFactory2;
import com.flipkart.shopsy.utils.LoginUtils;
import com.google.android.gms.auth.api.credentials.Credential;

import app.cart.model.NavigationData;

/**
 * Dialog that hosts the login pages. Its arguments come from LoginUtils.constructArguments (the
 * login page url, the marketplace, the action to run after login and whether it is a checkout
 * login) plus the pending Rome action. Each login step opens as a child page in
 * R.id.fragment_container, and Back steps back through those pages.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout pageContainer = new FrameLayout(inflater.getContext());
        pageContainer.setId(R.id.fragment_container);
        return pageContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated dialog gets its pages back from the child fragment manager.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            goToNextStep(LoginUtils.getLoginAction(args != null ? args.getString("url") : null, false,
                    args != null ? args.getString("KEY_MARKETPLACE") : null));
        }
    }

    /**
     * Opens the page of the action as the next login step.
     */
    public void goToNextStep(RenderableAction action) {
        MultiWidgetBaseFragment page = MultiWidgetFragmentFactory2.newInstance(action);
        if (page != null && isAdded()) {
            LoginUtils.openAsChildOfLogin(this, page);
        }
    }

    /**
     * Goes back one login step. Returns false on the first step, where Back closes the dialog.
     */
    public boolean onBackPressed() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Puts the account the user picked in the credential picker into the login page on screen.
     */
    public void fillCredentials(Credential credential, int requestCode) {
        Fragment page = isAdded() ? getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
        if (credential != null && page instanceof LoginMultiWidgetRecyclerFragment) {
            ((LoginMultiWidgetRecyclerFragment) page).fillHintCredentials(credential.getId(), LoginUtils.isValidEmail(credential.getId()));
        }
    }

    /**
     * The picker was closed without a choice: the login page stays for the user to type in.
     */
    public void onSmartLockCanceled() {
    }

    public void dismissKeyboardIfOpen() {
        View view = getView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public RenderableAction getPendingAction() {
        return getArguments() != null ? (RenderableAction) getArguments().getSerializable("pending_action") : null;
    }

    public NavigationData getPendingRomeAction() {
        return getArguments() != null ? (NavigationData) getArguments().getSerializable("pending_rome_action") : null;
    }

    public boolean isCheckoutLogin() {
        return getArguments() != null && getArguments().getBoolean("checkout_login");
    }

    /**
     * The login dialog fills the screen; it is not a bottom sheet.
     */
    public boolean isBottomSheet() {
        return false;
    }
}
