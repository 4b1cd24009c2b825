/*
 * Screen that asks the user to confirm installing one named dynamic module, starts the install
 * through DynamicModuleManager, and shows each progress callback in a title, a description and a
 * progress bar. The module name travels from newInstance through the arguments bundle to onCreate,
 * and views are bound in onCreateView. onResume registers the fragment as a listener unless the
 * module is already installed, and onPause unregisters it. Each callback also returns early unless
 * the fragment is resumed. When the installed callback names this fragment's module, the fragment
 * pops itself and notifies its InstallListener.
 */
package com.flipkart.shopsy.dynamicmodule;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.MainActivityCallbacks;
import com.flipkart.shopsy.activity.MainActivityCallbacksWrapper;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

public class DynamicModuleLoaderFragment extends FlipkartBaseFragment implements DynamicModuleManager.DynamicModuleListener {

    public static final String TAG = DynamicModuleLoaderFragment.class.getSimpleName();

    /**
     * Fires only when onInstalled receives this fragment's own module name while the fragment is
     * resumed.
     */
    public interface InstallListener {
        void onInstalled();
    }

    private View contentView;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvCancel;
    private TextView tvRetryDownload;
    private ProgressBar progressBar;
    private String mModuleName;
    private String mModuleTitle;
    /**
     * Set through setInstallListener; it may be null and is checked before use.
     */
    private InstallListener mInstallListener;
    /**
     * Kept so showConfirmationDialog can skip building a second dialog while one is showing, and
     * so the dialog's buttons can dismiss it.
     */
    private AlertDialog alertDialog;

    private void initUI(View view) {
        contentView = view.findViewById(R.id.container);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDescription = view.findViewById(R.id.tv_description);

        tvCancel = view.findViewById(R.id.tv_cancel);
        // Cancel asks the manager to stop this module's install, then leaves the screen through
        // the activity's back handling.
        tvCancel.setOnClickListener(v -> {
            DynamicModuleManager.getInstance().cancelInstall(mModuleName);
            onBackPressed();
        });

        tvRetryDownload = view.findViewById(R.id.tv_retry);
        // Retry takes the same path as the dialog's Install button: reset the views, then request
        // the install again.
        tvRetryDownload.setOnClickListener(v -> startDownload());

        progressBar = view.findViewById(R.id.progress);

        // toolbar and toolBarBuilder are inherited; the title is set only if initializeToolbar
        // left a builder in place.
        toolbar = view.findViewById(R.id.toolbar);
        initializeToolbar(toolbar, ToolbarState.DynamicModuleLoader);
        if (toolBarBuilder != null) {
            toolBarBuilder.setTitle(mModuleTitle);
        }
    }

    public static DynamicModuleLoaderFragment newInstance(String moduleName) {
        final Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putString("key_name", moduleName);
        final DynamicModuleLoaderFragment fragment = new DynamicModuleLoaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackPressed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Displays a dialog confirming the download of this dynamic feature module.
     */
    private void showConfirmationDialog() {
        // onResume can run again while the dialog is still up, and this guard stops a second
        // dialog being stacked on the first.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // getActivity() is dereferenced directly here, so the fragment must be attached when this
        // runs.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.dynamic_feature_install_layout, null);

        TextView dialogTitle = view.findViewById(R.id.dialog_title);
        dialogTitle.setText(getString(R.string.dm_dialog_title));
        TextView dialogMessage = view.findViewById(R.id.tv_message);
        // The module title resolved in onCreate is formatted into the message. It is null if no
        // module name was supplied.
        dialogMessage.setText(getString(R.string.dm_dialog_content, mModuleTitle));

        alertDialog = new AlertDialog.Builder(getActivity()).create();

        Button cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setText(getString(R.string.dialog_cancel));
        cancelButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_secondary));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Dismissing alone would leave an empty screen, because onResume hid the content
                // behind the dialog, so cancelling also leaves the screen.
                onBackPressed();
            }
        });
        Button installButton = view.findViewById(R.id.positive_button);
        installButton.setText(getString(R.string.button_install));
        installButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    startDownload();
                }
            }
        });

        alertDialog.setView(view);
        // Back presses and outside taps are both ignored, so the user must choose Cancel or
        // Install.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * The bar stays indeterminate until the first onDownloading callback gives it a real
     * percentage.
     */
    private void showInitialView() {
        contentView.setVisibility(View.VISIBLE);
        tvRetryDownload.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        tvTitle.setText(getString(R.string.dm_requesting_title));
        tvDescription.setText(getString(R.string.dm_download_size));
    }

    private void startDownload() {
        showInitialView();
        // Progress comes back through this fragment's listener methods, which the manager can
        // reach only while the fragment is registered between onResume and onPause.
        DynamicModuleManager.getInstance().startInstall(mModuleName, getActivity());
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.DynamicModuleLoader.name(), PageName.DynamicModuleLoader.name());
    }

    @Override
    protected MainActivityCallbacks getToolbarInterface() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivityCallbacks) {
            return new MainActivityCallbacksWrapper((MainActivityCallbacks) activity) {
                @Override
                public void onClosePressed() {
                    super.onClosePressed();
                }
            };
        }
        return null;
    }

    @Override
    public void onCancelled(String moduleName) {
        // Each callback skips its view updates unless the fragment is resumed.
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_cancelled_title));
        tvDescription.setText("");
        progressBar.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments or no name, mModuleName stays null and so does the title.
            mModuleName = getArguments().getString("key_name");
        }
        if (!TextUtils.isEmpty(mModuleName)) {
            mModuleTitle = DynamicModuleUtils.getModuleTitle(mModuleName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_dynamic_module, container, false);
        initUI(v);
        return v;
    }

    @Override
    public void onDownloaded(String moduleName) {
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_downloaded_title));
        tvDescription.setText(getString(R.string.dm_download_size));
        // Setting the bar to 100 marks the download as complete. Cancel is hidden because there is
        // no download left to stop.
        progressBar.setProgress(100);
        tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void onDownloading(String moduleName, int downloadPercent) {
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_downloading_title));
        tvDescription.setText(getString(R.string.dm_download_size));
        // The first downloading callback switches the bar to a percentage. For example, 40 fills
        // 40 of the bar's default maximum of 100.
        progressBar.setIndeterminate(false);
        progressBar.setProgress(downloadPercent);
        tvCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInstalled(String moduleName) {
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_installed_title));
        // The manager's listener is shared across modules, so the title updates for any install
        // event, but only a matching name pops the screen and notifies the listener.
        if (mModuleName.equals(moduleName)) {
            popFragmentStack();
            if (mInstallListener != null) {
                mInstallListener.onInstalled();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume.
        DynamicModuleManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void onRequestFailed(String moduleName, int errorCode) {
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_failed_title));
        tvDescription.setText(DynamicModuleUtils.getErrorMessage(getContext(), errorCode));
        progressBar.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        // Retry appears for every error except MODULE_UNAVAILABLE, whose message reports the
        // module as unavailable on Play.
        if (SplitInstallErrorCode.MODULE_UNAVAILABLE != errorCode) {
            tvRetryDownload.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRequestSuccess(String moduleName) {
        if (!isResumed()) {
            return;
        }

        tvTitle.setText(getString(R.string.dm_requesting_title));
        tvDescription.setText(getString(R.string.dm_download_size));
        tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Resumes the UI, starts listening for events.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An already installed module goes straight through onInstalled, the same path as a live
        // event, and no listener is registered for it.
        if (DynamicModuleManager.getInstance().isInstalled(mModuleName)) {
            onInstalled(mModuleName);
        } else {
            DynamicModuleInfo activeModuleInfo = DynamicModuleManager.getInstance().getActiveModule();
            // If the manager's active install is this module, for example when returning to the
            // screen mid-download, progress is shown without asking again. Any other case shows
            // the dialog.
            if (activeModuleInfo != null && mModuleName.equals(activeModuleInfo.getName())) {
                showInitialView();
            } else {
                // Hide UI while showing confirmation dialog and waiting for the user to accept
                // or cancel installation.
                contentView.setVisibility(View.GONE);

                showConfirmationDialog();
            }
            // Listen for install progress updates.
            DynamicModuleManager.getInstance().registerListener(this);
        }

    }

    public void setInstallListener(InstallListener listener) {
        mInstallListener = listener;
    }

    /**
     * No page descriptor or action is supplied for this screen.
     */
    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }
}
