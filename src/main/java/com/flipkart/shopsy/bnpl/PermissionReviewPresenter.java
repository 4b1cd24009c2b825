/*
 * Drives a permission review screen for an eligibility check. fetchDetails asks the server which
 * permission ids the flow needs, and handleEligibilityResponse expands those ids into Android
 * permissions and shows them. The allow buttons and continueReview request permissions or open
 * settings. Their results come back through handleRequestPermissionsResult or
 * handleActivityResult, which call updateReviewView to refresh each category row, the counts and
 * the upload button. checkAndStartUpload submits the granted and denied id sets through
 * EligibilityUpdater only when the required permissions and the device helper's SMS check both
 * pass. Fields filled from the response stay null until fetchDetails succeeds, so most methods
 * return early or fall back before then.
 */
package com.flipkart.shopsy.bnpl;

import app.bnpl.eligibility.CheckEligibilityPageNames;
import app.bnpl.eligibility.SmsPermissionHelper;
import app.bnpl.eligibility.DeviceHelperProvider;
import app.bnpl.eligibility.PermissionUtils;

import records.ExtendedRecord;
import app.cart.model.ApiEnvelope;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.session.Call2;
import app.review.ReviewUploadPresenter;
import app.review.ReviewUploadView;
import app.analytics2.OmnitureTracker;
import bnpl.permission.BnplPermissions;
import facet.FacetGroup;
import androidx.core.util.Pair;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.urlmanagement.AppAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * presenter for reviewing the permissions needed for the eligibility check
 */

public class PermissionReviewPresenter implements ReviewUploadPresenter {
    /**
     * Set through setListener; the presenter checks it for null before driving the UI, so calls
     * made before a listener is attached only update state.
     */
    private ReviewUploadView view;
    private Fragment fragment;
    /**
     * May be null. Wherever it is used, a null helper skips the custom-OS SMS check, and SMS
     * status then rests on the standard Android permissions alone.
     */
    private SmsPermissionHelper deviceHelper;
    /**
     * Android permissions expanded from the response's selectedIds. It is null before the response
     * and also when selectedIds is empty, and checkAndStartUpload treats null as all granted.
     */
    private Set<String> requiredPermissions;
    /**
     * Raw category ids from both selectedIds and excludedIds. It drives the rows in
     * updateReviewView and the total shown in the summary subtitle.
     */
    private Set<String> allPermissions;
    /**
     * continueReview requests this whole set, but only requiredPermissions gates the upload.
     */
    private Set<String> permissionsToRequest; //this contains merged set of required and excluded permissions
    /**
     * Category ids seen as enabled. recordPermissionResult adds to this set across refreshes but
     * never removes from it, so an id granted and later revoked stays here and is also added to
     * denied.
     */
    private Set<String> granted;
    private Set<String> denied;
    /**
     * Filled from record.subcategory. openTnc does nothing while it is empty.
     */
    private String termsUrl;
    /**
     * Filled from record.category. openPrivacy does nothing while it is empty.
     */
    private String privacyUrl;
    /**
     * Sent as the facet name in fetchDetails and used to pick analytics page names. The value
     * "EFA_CE", in any case, switches handleCreateView to its alternate styling.
     */
    private final String flowType;

    //create the class with a specific flow type, for efa and check eligibility
    public PermissionReviewPresenter(Fragment fragment, String flowType) {
        this.fragment = fragment;
        this.flowType = flowType;
        deviceHelper = DeviceHelperProvider.getDeviceHelper(fragment);
        granted = new ArraySet<>();
        denied = new ArraySet<>();
    }

    @Override
    public void checkAndStartUpload() {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }

        // A null requiredPermissions counts as granted, so before the response arrives, or when
        // nothing is required, only the device helper's SMS check can block the upload.
        boolean isGranted = requiredPermissions == null || PermissionUtils.areAllPermissionsAvailable(fragment.getContext(), requiredPermissions);
        if (deviceHelper != null) {
            isGranted = isGranted && deviceHelper.isCustomOSSMSPermissionGranted();
        }
        if (view != null) {
            if (isGranted) {
                // Everything is granted, so the current granted and denied sets are submitted
                // before the view is told the application state changed.
                EligibilityUpdater.updateEligibility(granted, denied, fragment.getContext(), flowType);
                OmnitureTracker.sendCheckEligibilityContinueUpload(CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
                view.onApplicationStateUpdated(flowType);
            } else if (requiredPermissions != null) {
                updatePermissionStatus(fragment.getContext(), PermissionUtils.getPermissionsGrantedAndDeniedLists(fragment.getContext(), requiredPermissions));
                view.updateUploadButtonStatus(false);
            }
        }
    }

    @Override
    public void continueReview() {
        if (fragment.getContext() == null) {
            return;
        }
        OmnitureTracker.sendCheckEligibilityContinueClickPermissions(CheckEligibilityPageNames
                .getPhonePermissionsPageType(flowType));
        // Stays null until the response has filled permissionsToRequest. In that case the method
        // falls through to the SMS popup or to a plain refresh.
        Collection<String> missingPermissions = null;
        if (permissionsToRequest != null) {
            Pair<Collection<String>, Collection<String>> grantedAndDeniedList = PermissionUtils.getPermissionsGrantedAndDeniedLists
                    (fragment.getContext(), permissionsToRequest);
            missingPermissions = grantedAndDeniedList.second;
        }
        if (missingPermissions != null && !missingPermissions.isEmpty()) {
            // All missing permissions are asked for in one system dialog with request code 379.
            // The answer returns through handleRequestPermissionsResult.
            fragment.requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]),
                    379);

        } else if (deviceHelper != null) {
            // Nothing is missing, so the custom SMS popup is shown. The refresh is deferred to the
            // popup's click listener instead of happening now.
            deviceHelper.showCustomSMSPopup(null, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateReviewView();
                    OmnitureTracker.sendCheckEligibilityAllowPermission("allow_service_sms", CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
                }
            });
        } else {
            updateReviewView();
        }
    }

    @Override
    public void fetchDetails() {
        // The request body is a facet group whose name is the flow type.
        final FacetGroup facetGroup = new FacetGroup();
        facetGroup.name = flowType;
        final Call2<ApiEnvelope<ExtendedRecord>, ApiEnvelope<Object>> request = FlipkartApplication.getMAPIHttpService().checkEligibilityApplication(facetGroup);
        if (view != null) {
            // The progress view is shown before the call is queued. A failure hands the error to
            // the view, and a success goes to handleEligibilityResponse.
            view.showProgressView();
        }
        request.enqueue(new ResultCallback2<ExtendedRecord, Object>() {

            @Override
            public void onFailure(Call2<ApiEnvelope<ExtendedRecord>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> error) {
                if (view != null) {
                    view.showError(error);
                }
            }

            @Override
            public void onSuccess(ExtendedRecord extendedRecord) {
                handleEligibilityResponse(extendedRecord);
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode) {
        // Request code 385 is the one requestPermissionOrOpenSettings passes when it opens the
        // settings page. Both recognised codes simply re-read permission state, and any other code
        // is ignored.
        if (requestCode == 385) {
            updateReviewView();
        } else if (requestCode == 189) {
            updateReviewView();
        }
    }

    @Override
    public void handleContactsAllowClicked() {
        requestPermissionOrOpenSettings(Manifest.permission.READ_CONTACTS);
        OmnitureTracker.sendCheckEligibilityAllowPermission("allow_contacts", CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
    }

    //sets color of tool bar and background based on flow type
    @Override
    public void handleCreateView() {
        if (fragment == null) {
            return;
        }
        final Context context = fragment.getContext();
        if (fragment != null && context != null && view != null) {
            // The EFA_CE flow gets black text on a light background, custom title and subtitle
            // margins, a learn-more subtitle and a toolbar title. Every other flow gets white text
            // on the greeting background colour.
            if (!TextUtils.isEmpty(flowType) && flowType.equalsIgnoreCase("EFA_CE")) {
                view.updateTitle(context.getString(R.string.efa_ce_dialog_title));
                view.updateTitleMargins(0, ScreenUtils.dpToPx(context, 77), 0, ScreenUtils.dpToPx(context, 8));
                final int smallMargin = ScreenUtils.dpToPx(context, 24);
                view.updateTitleColor(Color.BLACK);
                view.updateSubTitle(context.getString(R.string.efa_learn_more_ccf));
                view.updateSubtitleColor(Color.BLACK);
                view.updateSubtitleMargins(smallMargin, 0, smallMargin, 0);
                view.updateToolbarColor(DrawableHelper.getColor(context, R.color.greeting_background_color));
                view.updateContentBgColor(Color.parseColor("#fefef4"));
                view.updateOverlayTop(ScreenUtils.dpToPx(context, 48));
                view.updateToolbarTitle(context.getString(R.string.review_submission_tile));
            } else {
                view.updateSubtitleColor(Color.WHITE);
                view.updateTitleColor(Color.WHITE);
                view.updateToolbarColor(DrawableHelper.getColor(context, R.color.greeting_background_color));
                view.updateContentBgColor(DrawableHelper.getColor(context, R.color.greeting_background_color));
            }
        }
    }

    @Override
    public void handleLocationAllowClicked() {
        requestPermissionOrOpenSettings(Manifest.permission.ACCESS_FINE_LOCATION);
        OmnitureTracker.sendCheckEligibilityAllowPermission("allow_location", CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
    }

    @Override
    public void handlePhoneAllowClicked() {
        requestPermissionOrOpenSettings(Manifest.permission.READ_PHONE_STATE);
        OmnitureTracker.sendCheckEligibilityAllowPermission("allow_device_info", CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
    }

    @Override
    public void handleRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // If the device helper shows its SMS popup for this result, the refresh is skipped here.
        // Without a helper, or when no popup is shown, the review view refreshes at once.
        boolean popupShown = deviceHelper != null && deviceHelper.checkAndShowSMSPopup(permissions, grantResults);
        if (!popupShown) {
            updateReviewView();
        }
    }

    @Override
    public void handleSmsAllowClicked() {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        // Once READ_SMS is already granted, only the helper's custom SMS popup is left to show.
        // Otherwise the permission is requested, or settings are opened, and the tap is tracked.
        int customOSResult = ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.READ_SMS);
        if (customOSResult == PackageManager.PERMISSION_GRANTED) {
            if (deviceHelper != null) {
                deviceHelper.showCustomSMSPopup(null, null);
            }
        } else {
            requestPermissionOrOpenSettings(Manifest.permission.READ_SMS);
            OmnitureTracker.sendCheckEligibilityAllowPermission("allow_sms", CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
        }
    }

    @Override
    public void openPrivacy() {
        if (TextUtils.isEmpty(privacyUrl)) {
            return;
        }
        OmnitureTracker.sendOpenCheckEligibilityWebpages("click_on_privacy_policy",
                CheckEligibilityPageNames.getPhonePermissionsPageType(flowType));
        // The privacy page gets a localized title, while openTnc passes a null title.
        openWebPage(privacyUrl, fragment.getString(R.string.efa_my_privacy));
    }

    @Override
    public void openTnc() {
        if (TextUtils.isEmpty(termsUrl)) {
            return;
        }
        OmnitureTracker.sendOpenCheckEligibilityWebpages("click_ON_T&C",
                CheckEligibilityPageNames.getPhonePermissionsPageType(flowType));
        openWebPage(termsUrl, null);
    }

    @Override
    public void redirectToHomePage() {
        // Does nothing unless the hosting activity is a HomeFragmentHolderActivity.
        if (fragment.getActivity() instanceof HomeFragmentHolderActivity) {
            ((HomeFragmentHolderActivity) fragment.getActivity()).loadHomeFragment();
        }
    }

    @Override
    public void setListener(ReviewUploadView reviewViewListener) {
        this.view = reviewViewListener;
    }

    /**
     * Falls back to the raw permission string when no display name is known, so the error message
     * never drops a permission.
     */
    private List<String> getDisplayNames(String permission) {
        List<String> permissionsNames = BnplPermissions.getDisplayNamesForPermission(permission);
        if (permissionsNames.size() == 0) {
            permissionsNames.add(permission);
        }
        return permissionsNames;
    }

    /**
     * Joins names with commas and an ampersand before the last one. For example, ["SMS",
     * "Location", "Contacts"] gives len 1, appends "SMS, ", then "Location & Contacts". Two names
     * give "A & B", and one name is returned as is.
     */
    private String formatPermissionNames(List<String> permissionNames) {
        StringBuilder builder = new StringBuilder();
        if (permissionNames.size() == 1) {
            builder.append(permissionNames.get(0));
        } else {
            int len = permissionNames.size() - 2;
            for (int i = 0; i < len; i++) {
                builder.append(permissionNames.get(i));
                builder.append(", ");
            }
            builder.append(permissionNames.get(permissionNames.size() - 2));
            builder.append(" & ");
            builder.append(permissionNames.get(permissionNames.size() - 1));
        }
        return builder.toString();
    }

    private void handleEligibilityResponse(ExtendedRecord record) {

        // The response reuses generic record fields: subcategory holds the terms URL and category
        // holds the privacy URL.
        termsUrl = record.subcategory;
        privacyUrl = record.category;
        allPermissions = new ArraySet<>();
        allPermissions.addAll(record.selectedIds);
        allPermissions.addAll(record.excludedIds);

        //get all required permissions from record
        requiredPermissions = expandToPermissions(record.selectedIds);
        Set<String> excludedPermissions = expandToPermissions(record.excludedIds);
        permissionsToRequest = new ArraySet<>();
        if (requiredPermissions != null) {
            permissionsToRequest.addAll(requiredPermissions);
        }
        if (excludedPermissions != null) {
            permissionsToRequest.addAll(excludedPermissions);
        }

        if (fragment != null && fragment.getActivity() != null) {
            OmnitureTracker.sendPageView(fragment.getActivity(), CheckEligibilityPageNames.
                    getPhonePermissionsPageName(flowType), CheckEligibilityPageNames.getPhonePermissionsPageType(flowType));
        }
        if (view != null) {
            // The view receives the raw category ids, not the expanded Android permissions.
            view.showContentView(allPermissions);
        }
    }

    private void requestPermissionOrOpenSettings(String permission) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The rationale check returns false both before the first request and after the user chose
        // not to be asked again. False opens the settings page with code 385, and true re-requests
        // through the system dialog with code 379.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission)) {
            com.flipkart.shopsy.permissions.PermissionUtils.openSettingsPage(fragment, fragment.getActivity(), 385);
        } else {
            fragment.requestPermissions(new String[]{permission}, 379);
        }
    }

    private void updatePermissionStatus(Context context, Pair<Collection<String>, Collection<String>> grantedDeniedPair) {
        // Counts the pair's second collection, the same collection continueReview requests as
        // missing. The count is 0 when that collection is null.
        int grantedCount = grantedDeniedPair.second != null ? grantedDeniedPair.second.size() : 0;

        if (view != null) {
            Collection<String> deniedList = null;
            // The helper is consulted only when that count is above zero. Because of this, a
            // non-null deniedList implies the second collection is non-null, which keeps the loop
            // below from iterating null.
            if (deviceHelper != null && grantedCount > 0) {
                deniedList = deviceHelper.fetchDeniedPermissionsForMsg(grantedDeniedPair.second);
            }
            // For example, two entries in the second collection plus one name from the helper give
            // 3. The upload button is then disabled and a message is built.
            int deniedCount = (deniedList != null ? deniedList.size() : 0) + grantedCount;
            boolean deniedPermissions = (deniedCount > 0);
            //the upload button is enabled only if no permission is pending or denied
            view.updateUploadButtonStatus(!deniedPermissions);
            if (deniedPermissions) {
                List<String> permissionNames = new ArrayList<>(grantedCount +
                        (deniedList != null ? deniedList.size() : 0));

                for (String name : grantedDeniedPair.second) {
                    permissionNames.addAll(getDisplayNames(name));
                }
                if (deniedList != null) {
                    permissionNames.addAll(deniedList);
                }
                String permissionString = formatPermissionNames(permissionNames);
                // The plural form follows the number of display names, which can exceed
                // deniedCount because one permission may map to several names.
                String message = context.getResources().getQuantityString(R.plurals.ce_unavailable_permission_message,
                        permissionNames.size(), permissionString);
                Spanned spanMsg;
                // API 24 and above need the flags overload of Html.fromHtml, and older versions
                // only have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanMsg = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spanMsg = Html.fromHtml(message);
                }
                view.showPermissionErrorMessage(spanMsg);
            } else {
                // A null message clears any earlier error text.
                view.showPermissionErrorMessage(null);
            }
            // The sets are re-submitted on every status refresh that has a view, whether or not
            // anything is missing.
            EligibilityUpdater.updateEligibility(granted, denied, context, flowType);
        }

    }

    private void updateReviewView() {
        // Returns until the response has filled allPermissions, so refreshes triggered earlier are
        // dropped.
        if (fragment.getContext() == null || view == null || allPermissions == null) {
            return;
        }
        int permissionCount = 0;
        boolean permissionEnabled;
        // Each known category is enabled only when all of its Android permissions are available.
        // SMS also needs the helper's custom-OS check when a helper exists.
        for (String permissionId : allPermissions) {
            permissionEnabled = false;
            if ("DEVICE".equalsIgnoreCase(permissionId)) {
                permissionEnabled = PermissionUtils.areAllPermissionsAvailable(fragment.getContext(),
                        BnplPermissions.getPermissions("DEVICE"));
                view.showDevicePermission(permissionEnabled);
            } else if ("LOCATION".equalsIgnoreCase(permissionId)) {
                permissionEnabled = PermissionUtils.areAllPermissionsAvailable(fragment.getContext(),
                        BnplPermissions.getPermissions("LOCATION"));
                view.showLocationPermission(permissionEnabled);
            } else if ("SMS".equalsIgnoreCase(permissionId)) {
                permissionEnabled = PermissionUtils.areAllPermissionsAvailable(fragment.getContext(),
                        BnplPermissions.getPermissions("SMS"));
                if (deviceHelper != null) {
                    permissionEnabled = permissionEnabled && deviceHelper.isCustomOSSMSPermissionGranted();
                }
                view.showSmsPermission(permissionEnabled);
            } else if ("CONTACT".equalsIgnoreCase(permissionId)) {
               permissionEnabled = PermissionUtils.areAllPermissionsAvailable(fragment.getContext(),
                        BnplPermissions.getPermissions(
                                "CONTACT"));
                view.showContactsPermission(permissionEnabled);
            } else {
                // unknown ids are neither counted nor recorded
                continue;
            }
            // Only the four known ids are counted. For example, {DEVICE, SMS, FOO} with only
            // DEVICE enabled gives a count of 1, but the subtitle total is 3 because
            // allPermissions.size() includes FOO.
            permissionCount = recordPermissionResult(permissionCount, permissionId, permissionEnabled);
        }

        final Context context = fragment.getContext();
        if (context != null) {
            view.updateTitle(context.getString(R.string.check_eligibility_summary_title));
            view.updateSubTitle(context.getString(R.string.check_eligibility_summary_sub_title_format, permissionCount, allPermissions.size()));
            // After the first refresh the screen switches from the continue-review button to the
            // upload button.
            view.hideContinueReviewButton();
            view.showContinueUploadButton();
            if (requiredPermissions != null) {
                // The status message and button state are computed from the required permissions
                // only, not from the excluded ones.
                final Pair<Collection<String>, Collection<String>> permissionsPair = PermissionUtils.getPermissionsGrantedAndDeniedLists(context, requiredPermissions);
                updatePermissionStatus(context, permissionsPair);
            }
            view.scrollToTop();
            OmnitureTracker.sendPageView(fragment.getActivity(), CheckEligibilityPageNames.
                    getReviewSummaryPageName(flowType), CheckEligibilityPageNames.getReviewSummaryPageType(flowType));
        }
    }

    /**
     * Returns the count plus one when the permission is enabled, otherwise the count unchanged.
     * The granted and denied sets are updated as a side effect.
     */
    private int recordPermissionResult(int count, String permissionId, boolean permissionEnabled) {
        if (permissionEnabled) {
            count++;
            if (granted != null) {
                granted.add(permissionId);
            }
            if (denied != null) {
                denied.remove(permissionId);
            }
        } else {
            if (denied != null) {
                denied.add(permissionId);
            }
        }
        return count;
    }

    /**
     * @param ids : expands the permission ids into actual permissions
     * @return set of permissions corresponding to the ids
     */
    private Set<String> expandToPermissions(Set<String> ids) {
        // Stays null when ids is empty, so callers receive null rather than an empty set.
        Set<String> permissions = null;
        for (String id : ids) {
            if (permissions == null) {
                permissions = new ArraySet<>();
            }
            // Permissions shared by several ids collapse into a single entry because the result is
            // a set.
            permissions.addAll(BnplPermissions.getPermissions(id));
        }
        return permissions;
    }

    /**
     * @param url   Opens the url on app browser
     * @param title optional title for the page
     */
    private void openWebPage(String url, String title) {
        if (fragment.getActivity() != null) {
            // Routes a webView action with url and title params through ActionRouter. It only does
            // so while the fragment is attached to an activity.
            final RenderableAction actionData = new RenderableAction(AppAction.webView.name(), "");
            Map<String, Object> map = new HashMap<>(1);
            map.put("url", url);
            map.put("title", title);
            actionData.setParams(map);
            ActionRouter.performAction(actionData, fragment.getActivity(), PageTypeUtils.BnplCheckEligibilityHome, null);
        }
    }
}
