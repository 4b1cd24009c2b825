/*
 * Login page built on the multi-widget recycler fragment. It keeps login data in a fragment-scoped
 * DataViewModel and also exposes the parent fragment's holder to widgets. Saved credentials and
 * the login-tracking flag are restored after recreation. When the A/B flag or a preference enables
 * it, onCreate configures the Truecaller SDK. onViewCreated opens its profile-share sheet unless
 * the parent controller has disabled it, and onActivityResult forwards the result to the SDK. A
 * shared profile becomes a TRUECALLER_LOGIN action dispatched through the host activity. Any
 * outcome that dismisses the sheet disables it on the parent and rebinds the adapter, and
 * onDestroy clears the SDK.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.flipkart.android.configmodel.FeatureFlag;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.customviews.otpview.TruecallerBottomsheetController;
import com.flipkart.shopsy.customviews.otpview.TruecallerOtpView;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.MultiWidgetHost;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.shopsy.utils.LocaleHelper;
import com.flipkart.shopsy.utils.ToastHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import abtest.AbEventTracker;
import app.database.DataViewModel;
import app.ui2.BaseDialogFragment;
import app.crash.CrashLogger;
import app.cart.model.NavigationData;
import app.analytics2.OmnitureTracker;

public class LoginMultiWidgetRecyclerFragment extends MultiWidgetRecyclerFragment
    implements MultiWidgetHost, TruecallerOtpView {
  public static String LOGIN_V4_TAG = "login_V4_Tag";
  /**
   * Scoped to this fragment through ViewModelProviders.of(this). It holds restored login
   * credentials under "shared_login_credentials" and hint credentials under
   * "smart_lock_credentials".
   */
  private DataViewModel sharedVolatileDataHolder;

  /**
   * Borrowed from the parent fragment in onAttach. It stays null when the parent is not a
   * SharedVolatileDataHolderProvider.
   */
  private DataViewModel parentVolatileDataHolder;

  /**
   * Non-null only if an activity existed and Truecaller login was enabled during onCreate. Later
   * SDK queries and the clear in onDestroy depend on that.
   */
  private TruecallerSdkScope trueScope; // trueScope to initialise truecaller
  /**
   * Written to saved state, so the login-initiated event is not sent again after recreation.
   */
  private boolean isServerTrackingSent = false;
  /**
   * Not saved in state. It is set by a dismissal while the parent sheet is still enabled and reset
   * by an explicit button click.
   */
  private boolean isTruecallerDismissedOnCurrentPage = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof SharedVolatileDataHolderProvider)
      parentVolatileDataHolder = ((SharedVolatileDataHolderProvider) getParentFragment()).getSharedVolatileDataHolder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sharedVolatileDataHolder = ViewModelProviders.of(this).get(DataViewModel.class);
    if (savedInstanceState != null) {
      Serializable loginCreds = savedInstanceState.getSerializable("login_cred");
      // The instanceof check also drops a missing key, because getSerializable returns null, which
      // fails instanceof.
      if (loginCreds instanceof Map)
        sharedVolatileDataHolder.setData("shared_login_credentials", (Map<String, String>) loginCreds);
      isServerTrackingSent = savedInstanceState.getBoolean("isServerTrackingSent", false);
    }

    FragmentActivity activity = getActivity();
    // When the flag is off, trueScope stays null and triggerTruecallerBottomsheet never asks the
    // SDK whether it is usable.
    if(activity!=null && isTruecallerLoginEnabled()) {
      trueScope = new TruecallerSdkScope.Builder(activity, truecallerSDKCallback).consentMode(128)
              .buttonColor(ContextCompat.getColor(getActivity(), R.color.tc_blue))
              .buttonTextColor(ContextCompat.getColor(activity, R.color.white))
              .loginTextPrefix(0)
              .loginTextSuffix(0)
              .ctaTextPrefix(1)
              .buttonShapeOptions(2048)
              .footerType(64)
              .consentTitleOption(0)
              .sdkOptions(16)
              .footerType(2)
              .build();
      if(trueScope!=null) {
        TruecallerSDK.init(trueScope);
      }
    }

  }

  /**
   * Passed to the scope builder. The SDK reports the profile-share outcome through these methods.
   */
  private final ITrueCallback truecallerSDKCallback = new ITrueCallback() {
    @Override
    public void onSuccessProfileShared(@NonNull final TrueProfile trueProfile) {
      getTruecallerLoginAction(trueProfile);
      FragmentActivity activity = getActivity();
      // The login action only reaches the store when the host is HomeFragmentHolderActivity, but
      // the sheet is dismissed either way.
      if (activity instanceof HomeFragmentHolderActivity) {
        ((HomeFragmentHolderActivity)activity).dispatch(null,
            new ModuleAction(getTruecallerLoginAction(trueProfile), PageTypeUtils.HomePage, null));
      }
      dismissTcBottomSheet();
    }

    @Override
    public void onFailureProfileShared(@NonNull final TrueError trueError) {
      // Error types 2, 13 and 14 dismiss silently. Type 10 leaves the sheet and the state
      // untouched. Any other type shows the invalid-SDK toast, if a context is still attached, and
      // then dismisses.
      switch (trueError.getErrorType()) {
        case 2:
        case 13:
        case 14:
          dismissTcBottomSheet();
          break;
        case 10:
          break;
        default:
          Context context = getContext();
          if (context != null) {
            ToastHelper.showToast(context, getString(R.string.invalid_sdk), false);
          }
          dismissTcBottomSheet();
          break;
      }
    }

    @Override
    public void onVerificationRequired(final @Nullable TrueError trueError) {
    }
  };

  /**
   * Builds the action the host resolves into a login, copying the profile's payload, signature and
   * signatureAlgorithm into params under those same keys.
   */
  private RenderableAction getTruecallerLoginAction(@NonNull TrueProfile trueProfile){
    RenderableAction action = new RenderableAction();
    action.type = "TRUECALLER_LOGIN";
    Map<String,Object> actionData = new HashMap<>();
    actionData.put("payload",trueProfile.payload);
    actionData.put("signature",trueProfile.signature);
    actionData.put("signatureAlgorithm",trueProfile.signatureAlgorithm);
    action.params = actionData;
    return action;
  }

  /**
   * The A/B value wins over the config default. The preference can switch the feature on
   * regardless: for example, an A/B value of false with the preference true still returns true.
   */
  private boolean isTruecallerLoginEnabled() {
    return AbEventTracker.INSTANCE.getBooleanOrDefault(FeatureFlag.isTruecallerEnabled,
            FlipkartApplication.getConfigManager().isTruecallerLoginEnabled())
            || AppPreferences.instance().isTruecallerEnabled();
  }

  public void triggerTruecallerBottomsheet() {
    // Runtime failures from the SDK are logged under "TCSDKInitError" instead of propagating.
    try {
      boolean isTruecallerAppInstalledAndUsable = false;
      if(trueScope!=null) {
        isTruecallerAppInstalledAndUsable = TruecallerSDK.getInstance().isUsable();
      }
      FragmentActivity activity = getActivity();
      if(activity!=null) {
        String languageSelectedInApp = LocaleHelper.getSelectedLanguage(activity);
        // The sheet opens only if the SDK reports itself usable and the app has a selected
        // language. The SDK locale is set to that language before the profile request, which
        // passes this fragment as the OTP view.
        if (isTruecallerAppInstalledAndUsable && languageSelectedInApp!=null) {
          TruecallerSDK.getInstance().setLocale(new Locale(languageSelectedInApp));
          TruecallerSDK.getInstance().getUserProfile(this);
        }
      }
    } catch (RuntimeException runtimeException) {
      CrashLogger.logException(runtimeException, "TCSDKInitError");
    }
  }

  @Override
  public void clickOnLoginUsingTruecaller(){
    // Clearing the flag first means a later dismissal of this manually opened sheet can record a
    // dismissal again.
    isTruecallerDismissedOnCurrentPage = false;
    triggerTruecallerBottomsheet();
  }

  @Override
  public boolean enableLoginUsingTruecallerButton() {
    Fragment fragment = getParentFragment();
    // True only when the parent is a TruecallerBottomsheetController that has already disabled its
    // automatic sheet.
    if (fragment instanceof TruecallerBottomsheetController && ((TruecallerBottomsheetController) fragment).isTruecallerBottomsheetDisabled()) {
      return true;
    }
    return false;
  }

  public void dismissTcBottomSheet() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof TruecallerBottomsheetController) {
      boolean bottomSheetDisabled =
          ((TruecallerBottomsheetController) fragment).isTruecallerBottomsheetDisabled();
      // The dismissal is recorded only while the parent's sheet was still enabled, so repeated
      // calls do not set it again. A parent that is not a controller leaves the flag unchanged.
      if(!bottomSheetDisabled)
        isTruecallerDismissedOnCurrentPage = true;
      ((TruecallerBottomsheetController) fragment).disableTruecallerBottomsheet();
    }
    // Rebinds every item so views pick up the changed dismissal and button state.
    if(multiWidgetAdapter != null)
      multiWidgetAdapter.notifyDataSetChanged();
  }

  @Override
  public boolean isTruecallerDismissedOnCurrentPage() {
    return isTruecallerDismissedOnCurrentPage;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    Fragment fragment = getParentFragment();
    // The sheet opens automatically on each view creation until the parent controller disables it.
    if(fragment instanceof TruecallerBottomsheetController) {
      if (!((TruecallerBottomsheetController) fragment).isTruecallerBottomsheetDisabled()) {
        triggerTruecallerBottomsheet();
      }
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if(sharedVolatileDataHolder != null) {
      Map<String, String> loginCreds = sharedVolatileDataHolder.getData("shared_login_credentials");
      // Only a HashMap is written, because the Bundle needs a Serializable. Any other Map type, or
      // a null value, is simply not saved.
      if (loginCreds instanceof HashMap) {
        outState.putSerializable("login_cred", (HashMap<String, String>) loginCreds);
      }
    }

    outState.putBoolean("isServerTrackingSent", isServerTrackingSent);
  }


  @Override
  protected void initializeAppAndToolBar(View layout) {
    super.initializeAppAndToolBar(layout);
    // A scroll flag of 0 keeps the toolbar fixed rather than letting it scroll with the list. The
    // cast requires the toolbar to sit in an AppBarLayout.
    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
    params.setScrollFlags(0);
  }

  @Override
  public void initializeToolbar(Toolbar toolbar, ToolbarState state, AppBarLayout layout) {
    super.initializeToolbar(toolbar, state, layout);
    FragmentActivity activity = getActivity();
    if (activity instanceof HomeFragmentHolderActivity) {
      ((HomeFragmentHolderActivity) activity).getDrawerToggle();
    }
  }

  @Override
  public void onDestroyView() {
    FragmentActivity activity = getActivity();
    if (activity instanceof HomeFragmentHolderActivity) {
      ((HomeFragmentHolderActivity) activity).getDrawerToggle();
    }
    super.onDestroyView();
  }

  /**
   * Stored under its own key, which onSaveInstanceState does not save. The is_email entry holds
   * the text "true" or "false".
   */
  public void fillHintCredentials(String credentials, boolean isEmailAddress) {
    if (sharedVolatileDataHolder != null) {
      Map<String, String> loginCreds = new HashMap<>();
      loginCreds.put("smart_lock_credentials", credentials);
      loginCreds.put("is_email", String.valueOf(isEmailAddress));
      sharedVolatileDataHolder.setData("smart_lock_credentials", loginCreds);
    }
  }

  @Override
  public DataViewModel getSharedVolatileDataHolder(boolean parent) {
    // With parent true the result can be null, when the parent fragment provided no holder.
    return parent ? parentVolatileDataHolder : sharedVolatileDataHolder;
  }

  @Override
  public FlipkartBaseFragment.GoogleApiInteractor getGoogleAPIInteractor() {
    return googleAPIInteractor;
  }

  @Override
  protected boolean shouldEnableNavigationView() {
    return false;
  }

  @Override
  protected void updateScreen(@Nullable PageDataCursor pageDataCursor) {
    super.updateScreen(pageDataCursor);
    // send the login-initiated tracking event only once
    if (!isServerTrackingSent && pageDataCursor != null && pageDataCursor.getTrackingContext() != null){
      OmnitureTracker.sendLoginInitiatedTracking(pageDataCursor.getTrackingContext().params);
      isServerTrackingSent = true;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 100 goes to the SDK, after the superclass has handled the result.
    if (requestCode == 100) {
      // forward the profile-share result to the Truecaller SDK, whose callbacks live on this fragment
      TruecallerSDK.getInstance().onActivityResultObtained(requireActivity(), requestCode, resultCode, data);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the SDK only when this fragment initialised it in onCreate.
    if(trueScope!=null){
      TruecallerSDK.clear();
    }
  }

  @Override
  public void dispatch(NavigationData data, WidgetPageContext2 pageContext) {
    // Navigation inside a dialog parent is tagged with openAsLoginChild. The extras map is changed
    // in place before the superclass dispatches it, and data with its type must be non-null.
    if (data.type.equals("NAVIGATION") && getParentFragment() instanceof BaseDialogFragment) {
      data.extras.put("openAsLoginChild", true);
    }
    super.dispatch(data, pageContext);
  }
}
