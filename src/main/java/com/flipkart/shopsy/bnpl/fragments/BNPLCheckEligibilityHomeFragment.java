/*
 * Shows a permission-review screen with rows for SMS, location, device and contacts, two continue
 * buttons and a consent line holding two tappable links, and it can switch between progress,
 * content and error states. A presenter is built in onCreate from the "type" argument that
 * newInstance stores. Each click and lifecycle callback is forwarded to that presenter only when
 * it is non-null. onCreateView inflates the layout, binds the views, installs the toolbar, then
 * calls setListener, handleCreateView and fetchDetails in that order. onDestroyView detaches the
 * listener while keeping the presenter, and onDestroy drops the presenter. The ReviewUploadView
 * methods below change the screen's state, texts, colors and margins.
 */
package com.flipkart.shopsy.bnpl.fragments;

import app.review.ReviewUploadPresenter;
import app.review.ReviewUploadView;

import error.ErrorInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.bnpl.PermissionReviewPresenter;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Set;

public class BNPLCheckEligibilityHomeFragment extends FlipkartBaseFragment implements ReviewUploadView {

    /**
     * Stays null when the arguments lack a non-empty "type", and is reset to null in onDestroy;
     * every caller checks for null, so with no presenter the screen just does nothing.
     */
    ReviewUploadPresenter checkEligibilityHomeHelper;

    private CustomRobotoMediumTextView txtTitle;
    private CustomRobotoRegularTextView txtSubtitle;
    /**
     * Each permission has an "allowed" text and an allow control; the show*Permission methods keep
     * exactly one of each pair visible.
     */
    private TextView txtSmsAllowed, txtLocationAllowed, btnDevicePermission, txtDeviceAllowed, txtContactsAllowed;
    private Button btnLocationAllow, btnContinueUpload, btnContactsAllow;
    private TextView btnSmsAllow, txtPermissionErroMsg, txtToolbarTitle, txtPrivacyText;
    private RelativeLayout relSMSContainer, relLocation, relDevice, relContacts;
    /**
     * Wrappers around each permission's button and allowed text; they are made visible only once
     * the matching show*Permission call arrives.
     */
    private FrameLayout frameSms, frameLocation, frameDevice, frameContactsButton;
    private ProgressBar progressbar;
    private NestedScrollView content;
    /**
     * Error holder; the progress and content states hide it, while showError leaves its display to
     * the base class showError.
     */
    private View error;
    private LinearLayout linMsgContainer;
    private View btnContinueReview;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Keys are matched exactly and case-sensitively, so "sms" or an unknown key falls to default
     * and shows nothing.
     */
    private void displayFeature(String featureName) {
        switch (featureName) {
            case "SMS":
                relSMSContainer.setVisibility(View.VISIBLE);
                break;
            case "LOCATION":
                relLocation.setVisibility(View.VISIBLE);
                break;
            case "DEVICE":
                relDevice.setVisibility(View.VISIBLE);
                break;
            case "CONTACT":
                relContacts.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * All four rows are hidden first, so a later call with a smaller set also hides rows shown
     * earlier, and a null set leaves all four hidden. Example: {"SMS", "CONTACT"} shows the SMS
     * and contacts rows, while location and device stay gone.
     */
    private void displayFeatures(Set<String> features) {
        relSMSContainer.setVisibility(View.GONE);
        relLocation.setVisibility(View.GONE);
        relDevice.setVisibility(View.GONE);
        relContacts.setVisibility(View.GONE);
        if (features != null) {
            for (String feature : features) {
                displayFeature(feature);
            }
        }
    }

    /**
     * Binds every view field and wires the listeners; it must run before any view method, because
     * methods such as showContentView use the fields without null checks.
     */
    private void initView(View layout) {
        appBarLayout = (AppBarLayout) layout.findViewById(R.id.app_bar_layout);
        relContacts = (RelativeLayout) layout.findViewById(R.id.rel_contacts_container);
        frameContactsButton = (FrameLayout) layout.findViewById(R.id.frameContactsButton);
        btnContactsAllow = (Button) layout.findViewById(R.id.btn_contacts_allow);
        txtContactsAllowed = (TextView) layout.findViewById(R.id.txt_contacts_allowed);

        btnSmsAllow = (TextView) layout.findViewById(R.id.btn_sms_allow);
        txtSmsAllowed = (TextView) layout.findViewById(R.id.txt_sms_allowed);

        btnLocationAllow = (Button) layout.findViewById(R.id.btn_loc_allow);
        txtLocationAllowed = (TextView) layout.findViewById(R.id.txt_loc_allowed);

        btnDevicePermission = (TextView) layout.findViewById(R.id.btn_device_allow);
        txtDeviceAllowed = (TextView) layout.findViewById(R.id.txt_device_allowed);

        btnContinueReview = layout.findViewById(R.id.btn_continue_review);
        btnContinueUpload = (Button) layout.findViewById(R.id.btn_continue_upload);

        txtPermissionErroMsg = (TextView) layout.findViewById(R.id.txt_permission_error_msg);

        txtToolbarTitle = (TextView) layout.findViewById(R.id.toolbar_title);

        // Each click handler only forwards to the presenter, so a click with no presenter does
        // nothing.
        btnSmsAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.handleSmsAllowClicked();
                }
            }
        });

        btnLocationAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.handleLocationAllowClicked();
                }
            }
        });

        btnDevicePermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.handlePhoneAllowClicked();
                }
            }
        });

        btnContinueReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.continueReview();
                }
            }
        });

        btnContinueUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.checkAndStartUpload();
                }
            }
        });

        btnContactsAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.handleContactsAllowClicked();
                }
            }
        });

        relLocation = (RelativeLayout) layout.findViewById(R.id.rel_loc_container);
        relDevice = (RelativeLayout) layout.findViewById(R.id.rel_device_container);
        relSMSContainer = (RelativeLayout) layout.findViewById(R.id.rel_sms_container);
        frameLocation = (FrameLayout) layout.findViewById(R.id.frameLocationButton);
        frameDevice = (FrameLayout) layout.findViewById(R.id.frameDeviceButton);
        frameSms = (FrameLayout) layout.findViewById(R.id.frameSmsButton);

        txtTitle = (CustomRobotoMediumTextView) layout.findViewById(R.id.txt_title);
        txtSubtitle = (CustomRobotoRegularTextView) layout.findViewById(R.id.rrt_subtitle);
        txtPrivacyText = (TextView) layout.findViewById(R.id.txt_privacy_page_text);

        progressbar = (ProgressBar) layout.findViewById(R.id.pb_indicator);
        content = (NestedScrollView) layout.findViewById(R.id.nsv_wrapper);

        error = layout.findViewById(R.id.error_holder);

        // toolbar is not declared in this class, so it is an inherited field; onCreateView hands
        // it to the activity as the support action bar.
        toolbar = (Toolbar) layout.findViewById(R.id.my_toolbar);

        linMsgContainer = (LinearLayout) layout.findViewById(R.id.message_container);
        collapsingToolbar = (CollapsingToolbarLayout) layout.findViewById(R.id.collapsing_toolbar);

        // Offsets are read from the builder's length after each append, so the spans stay aligned
        // if the wording changes. With this text, the terms link covers 46 to 66 (20 chars) and
        // the privacy link covers 71 to 85 (14 chars).
        StringBuilder privacyCombinedText = new StringBuilder()
                .append("By pressing continue, you are agreeing to our ");
        int termsTextStart = privacyCombinedText.length();
        privacyCombinedText.append("Terms and Conditions");
        int termsTextEnd = privacyCombinedText.length();
        privacyCombinedText.append(" and ");
        int privacyTextStart = privacyCombinedText.length();
        privacyCombinedText.append("Privacy Policy");
        int privacyTextEnd = privacyCombinedText.length();

        SpannableString spannableString = new SpannableString(privacyCombinedText.toString());
        // The terms link forwards to openTnc. updateDrawState keeps the link styling from super
        // but turns the underline off.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.openTnc();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, termsTextStart, termsTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy link is built the same way and forwards to openPrivacy.
        // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either edge is not pulled into the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.openPrivacy();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

        }, privacyTextStart, privacyTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtPrivacyText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans draw but get no taps.
        txtPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * objectId is stored under "type" and read back in onCreate to build the presenter; a null or
     * empty objectId leaves the fragment without one. "TAG" always gets the same fixed value.
     */
    public static BNPLCheckEligibilityHomeFragment newInstance(String objectId) {
        Bundle args = new Bundle();
        args.putString("type", objectId);
        BNPLCheckEligibilityHomeFragment fragment = new BNPLCheckEligibilityHomeFragment();
        args.putString("TAG", "CheckEligibilityLanding");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only requestCode is passed on; resultCode and data are not given to the presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (checkEligibilityHomeHelper != null) {
            checkEligibilityHomeHelper.handleActivityResult(requestCode);
        }
    }

    /**
     * Options-menu support lets onOptionsItemSelected receive the toolbar's home item.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                String type = bundle.getString("type");
                // A null or empty type leaves checkEligibilityHomeHelper null, so every forwarder
                // below becomes a no-op.
                if (!TextUtils.isEmpty(type))
                    checkEligibilityHomeHelper = new PermissionReviewPresenter(this, type);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_bnpl_check_eligibility, container, false);
        initView(layout);
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; enabling
        // home-as-up is what routes android.R.id.home to onOptionsItemSelected.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = (((AppCompatActivity) getActivity()).getSupportActionBar());
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        // The listener is set before handleCreateView and fetchDetails, so view callbacks made
        // during those calls reach this fragment.
        if (checkEligibilityHomeHelper != null) {
            checkEligibilityHomeHelper.setListener(this);
            checkEligibilityHomeHelper.handleCreateView();
            checkEligibilityHomeHelper.fetchDetails();
        }
        return layout;
    }

    /**
     * Dropping the presenter here makes any later click or callback in this class a no-op through
     * its null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        checkEligibilityHomeHelper = null;
    }

    /**
     * Only the listener is detached because the views are gone; the presenter survives, and a new
     * onCreateView reattaches it and fetches again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (checkEligibilityHomeHelper != null)
            checkEligibilityHomeHelper.setListener(null);
    }

    /**
     * Home taps ask the presenter to redirect but still fall through to super, so the event is not
     * consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (checkEligibilityHomeHelper != null)
                checkEligibilityHomeHelper.redirectToHomePage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only request code 379 is forwarded with its permissions and grant results; other codes are
     * ignored and super is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 379: {
                if (checkEligibilityHomeHelper != null) {
                    checkEligibilityHomeHelper.handleRequestPermissionsResult(permissions, grantResults);
                }
            }
            break;
        }
    }

    /**
     * Resets the scroll to the top and re-expands the app bar, but only once content has been
     * bound.
     */
    @Override
    public void scrollToTop() {
        if (content != null) {
            content.scrollTo(0, 0);
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * The wrapper is made visible first; allowed shows the "allowed" text and hides the button,
     * otherwise the reverse.
     */
    @Override
    public void showContactsPermission(boolean contactsAllowed) {
        frameContactsButton.setVisibility(View.VISIBLE);
        if (contactsAllowed) {
            txtContactsAllowed.setVisibility(View.VISIBLE);
            btnContactsAllow.setVisibility(View.GONE);
        } else {
            txtContactsAllowed.setVisibility(View.GONE);
            btnContactsAllow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Content state: expands the app bar with animation, shows the message container, privacy text
     * and content, hides progress and error, then applies the feature set to the rows.
     */
    @Override
    public void showContentView(Set<String> featureList) {
        appBarLayout.setExpanded(true, true);
        linMsgContainer.setVisibility(View.VISIBLE);
        txtPrivacyText.setVisibility(View.VISIBLE);
        progressbar.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        displayFeatures(featureList);
    }

    /**
     * Only shows the upload button; nothing in this class hides it again.
     */
    @Override
    public void showContinueUploadButton() {
        if (btnContinueUpload != null) {
            btnContinueUpload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDevicePermission(boolean deviceAllowed) {
        frameDevice.setVisibility(View.VISIBLE);
        if (deviceAllowed) {
            txtDeviceAllowed.setVisibility(View.VISIBLE);
            btnDevicePermission.setVisibility(View.GONE);
        } else {
            txtDeviceAllowed.setVisibility(View.GONE);
            btnDevicePermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Error state: collapses the app bar and hides the content-state views, then gives the error
     * code to the base showError with a retry listener. Retry calls fetchDetails again only while
     * the presenter exists.
     */
    @Override
    public void showError(ErrorInfo errorInfo) {
        appBarLayout.setExpanded(false);
        linMsgContainer.setVisibility(View.GONE);
        txtPrivacyText.setVisibility(View.GONE);
        progressbar.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        showError(getView(), errorInfo.errorCode, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkEligibilityHomeHelper != null)
                    checkEligibilityHomeHelper.fetchDetails();
            }
        }, false, ToolbarState.Home);
    }

    /**
     * Hides the continue-review control; nothing in this class shows it again.
     */
    @Override
    public void hideContinueReviewButton() {
        if (btnContinueReview != null)
            btnContinueReview.setVisibility(View.GONE);
    }

    /**
     * The state string is passed on only when the host is a HomeFragmentHolderActivity; in any
     * other host the update is dropped.
     */
    @Override
    public void onApplicationStateUpdated(String state) {
        if (getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) getActivity()).openBnplCheckEligibilityStatus(state);
        }
    }

    @Override
    public void showLocationPermission(boolean locationAllowed) {
        frameLocation.setVisibility(View.VISIBLE);
        if (locationAllowed) {
            txtLocationAllowed.setVisibility(View.VISIBLE);
            btnLocationAllow.setVisibility(View.GONE);
        } else {
            txtLocationAllowed.setVisibility(View.GONE);
            btnLocationAllow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty message hides the label; any other message is shown as given.
     */
    @Override
    public void showPermissionErrorMessage(CharSequence errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            txtPermissionErroMsg.setVisibility(View.GONE);
        } else {
            txtPermissionErroMsg.setVisibility(View.VISIBLE);
            txtPermissionErroMsg.setText(errorMsg);
        }
    }

    /**
     * Progress state is the reverse of the content state: only the progress bar stays visible, and
     * the app bar collapses.
     */
    @Override
    public void showProgressView() {
        appBarLayout.setExpanded(false);
        linMsgContainer.setVisibility(View.GONE);
        txtPrivacyText.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    @Override
    public void showSmsPermission(boolean smsAllowed) {
        frameSms.setVisibility(View.VISIBLE);
        if (smsAllowed) {
            txtSmsAllowed.setVisibility(View.VISIBLE);
            btnSmsAllow.setVisibility(View.GONE);
        } else {
            txtSmsAllowed.setVisibility(View.GONE);
            btnSmsAllow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The color goes to the collapsing toolbar, not to the scrolling content.
     */
    @Override
    public void updateContentBgColor(int color) {
        if (collapsingToolbar != null) {
            collapsingToolbar.setBackgroundColor(color);
        }
    }

    /**
     * The cast assumes content is a direct CoordinatorLayout child with a ScrollingViewBehavior.
     * overlayTop makes content overlap the app bar by top pixels, and setting the params again
     * applies the change.
     */
    @Override
    public void updateOverlayTop(int top) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) content.getLayoutParams();
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) params.getBehavior();
        if (behavior != null) {
            behavior.setOverlayTop(top);
            params.setBehavior(behavior);
            content.setLayoutParams(params);
        }
    }

    @Override
    public void updateSubTitle(CharSequence subTitle) {
        if (txtSubtitle != null)
            txtSubtitle.setText(subTitle);
    }

    @Override
    public void updateSubtitleColor(int color) {
        if (txtSubtitle != null)
            txtSubtitle.setTextColor(color);
    }

    /**
     * Margins are applied only when the subtitle's params are LinearLayout params; otherwise the
     * call quietly does nothing.
     */
    @Override
    public void updateSubtitleMargins(int start, int top, int end, int bottom) {
        if (txtSubtitle.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtSubtitle.getLayoutParams();
            layoutParams.setMargins(start, top, end, bottom);
            txtSubtitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void updateTitle(CharSequence title) {
        if (txtTitle != null)
            txtTitle.setText(title);
    }

    @Override
    public void updateTitleColor(int color) {
        if (txtTitle != null)
            txtTitle.setTextColor(color);
    }

    /**
     * Same rule as the subtitle margins: it has effect only under a LinearLayout parent.
     */
    @Override
    public void updateTitleMargins(int start, int top, int end, int bottom) {
        if (txtTitle.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txtTitle.getLayoutParams();
            layoutParams.setMargins(start, top, end, bottom);
            txtTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void updateToolbarColor(int color) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(color);
        }
    }

    /**
     * A null or empty title is ignored, so the previous toolbar text stays.
     */
    @Override
    public void updateToolbarTitle(String toolbarTitle) {
        if (txtToolbarTitle != null && !TextUtils.isEmpty(toolbarTitle)) {
            txtToolbarTitle.setText(toolbarTitle);
        }
    }

    /**
     * setClickable only blocks taps; the button stays enabled. Background and text colors are
     * swapped so the two states look different: fixed color strings for the backgrounds, white
     * text when enabled and a color resource when disabled.
     */
    @Override
    public void updateUploadButtonStatus(boolean enabled) {
        btnContinueUpload.setClickable(enabled);
        if (enabled) {
            btnContinueUpload.setBackgroundColor(Color.parseColor("#ff5800"));
            btnContinueUpload.setTextColor(Color.WHITE);
        } else {
            btnContinueUpload.setBackgroundColor(Color.parseColor("#e0e0e0"));
            btnContinueUpload.setTextColor(getResources().getColor(R.color.color_9b9b9b));
        }
    }

    /**
     * Returning false leaves click handling to the default path.
     */
    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * No action or page descriptor is supplied for this screen.
     */
    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    /**
     * Page type and name are reported as the enum constants' names.
     */
    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.CheckEligibilityPermissionsPage.name(), PageName.CheckEligibilityPermissionsPageName.name());
    }
}
