package app.review;

import app.cart.model.ApiEnvelope;

import error.ErrorInfo;

import java.util.Set;

/**
 * This {@link ReviewUploadView} define various callbacks and methods to the UI
 * to manage the visibility of the view components
 */
public interface ReviewUploadView {
    /**
     * Show progress view
     */
    void showProgressView();

    /**
     * Update text color for the title view
     *
     * @param titleColor title text color
     */
    void updateTitleColor(int titleColor);

    /**
     * Update text color to the subtitle view
     *
     * @param subtitleColor subtitle view text color
     */
    void updateSubtitleColor(int subtitleColor);

    /**
     * Change background color of the review screens
     *
     * @param background background color
     */
    void updateContentBgColor(int background);

    /**
     * Update the top margin of the overlay
     *
     * @param replyNudgeHeight top margin value
     */
    void updateOverlayTop(int replyNudgeHeight);

    /**
     * Update top, bottom, left and right margins of the subtitle text view
     *
     * @param start  left margin
     * @param top    top margin
     * @param end    right margin
     * @param bottom bottom margin
     */
    void updateSubtitleMargins(int start, int top, int end, int bottom);

    /**
     * Update top, bottom, left and right margins of the header text view
     *
     * @param start  left margin
     * @param top    top margin
     * @param end    right margin
     * @param bottom bottom margin
     */
    void updateTitleMargins(int start, int top, int end, int bottom);

    /**
     * Update toolbar background color
     *
     * @param color background color
     */
    void updateToolbarColor(int color);

    /**
     * Update title to header text view
     *
     * @param title header text
     */
    void updateTitle(CharSequence title);

    /**
     * Update message as a header subtitle view
     *
     * @param subTitle upload subtitle message
     */
    void updateSubTitle(CharSequence subTitle);

    /**
     * Update toolbar title
     *
     * @param title toolbar title
     */
    void updateToolbarTitle(String title);

    /**
     * Called when the application state is updated
     *
     * @param launchStatus application launch state
     */
    void onApplicationStateUpdated(String launchStatus);

    /**
     * Show error to the user
     *
     * @param error error info
     */
    void showError(ErrorInfo<ApiEnvelope<Object>> error);

    /**
     * Display the permission allow message
     *
     * @param subtitle permission allow message to be shown on the UI
     */
    void showPermissionErrorMessage(CharSequence subtitle);

    /**
     * Update continue upload button visibility
     */
    void showContinueUploadButton();

    /**
     * Update permission allow button status to enabled or disabled
     *
     * @param enable click visibility of the button
     */
    void updateUploadButtonStatus(boolean enable);

    /**
     * Hide the continue review button
     */
    void hideContinueReviewButton();

    /**
     * Update content view visibility
     *
     * @param services services shown in the content view
     */
    void showContentView(Set<String> services);

    /**
     * Update device permission allow button status
     *
     * @param permissionStatus permission allow status
     */
    void showDevicePermission(boolean permissionStatus);

    /**
     * Update Messages permission allow button status
     *
     * @param permissionStatus permission allow status
     */
    void showSmsPermission(boolean permissionStatus);

    /**
     * Update Contacts permission allow button status
     *
     * @param permissionStatus permission allow status
     */
    void showContactsPermission(boolean permissionStatus);

    /**
     * Update Location permission allow button status
     *
     * @param permissionStatus permission allow status
     */
    void showLocationPermission(boolean permissionStatus);

    /**
     * Scroll content view to top
     */
    void scrollToTop();
}
