/*
 * Callbacks a review presenter uses to drive the screen: it switches between progress, content and
 * error states, styles the toolbar, title and subtitle, toggles the upload and continue buttons,
 * and shows per-permission prompts with an error message.
 */
package app.review;

import app.cart.model.ApiEnvelope;
import error.ErrorInfo;

import java.util.Set;

public interface ReviewView {

    void showProgressView();

    /**
     * Content is given as a set of card identifiers, so duplicates collapse and the type implies
     * no order.
     */
    void showContentView(Set<String> cardsSet);

    void showError(ErrorInfo<ApiEnvelope<Object>> errorInfo);

    void scrollToTop();

    void onApplicationStateUpdated(String journeyState);

    /**
     * Colors arrive as plain int codes, not resources or objects.
     */
    void updateContentBgColor(int colorCode);

    void updateToolbarTitle(String toolbarTitle);

    void updateToolbarColor(int colorCode);

    /**
     * Title and subtitle take CharSequence, so styled text can pass through unchanged.
     */
    void updateTitle(CharSequence title);

    void updateTitleColor(int titleColor);

    void updateSubTitle(CharSequence subtitle);

    void updateSubtitleColor(int subtitleColor);

    void updateOverlayTop(int titleOverlayTop);

    /**
     * Margins follow start, top, end, bottom order, the same as in updateSubtitleMargins.
     */
    void updateTitleMargins(int start, int top, int end, int bottom);

    void updateSubtitleMargins(int start, int top, int end, int bottom);

    void showContinueUploadButton();

    void hideContinueReviewButton();

    void updateUploadButtonStatus(boolean enableUploadButton);

    void showSmsPermission(boolean isSmsPermission);

    void showContactsPermission(boolean isContactsPermission);

    void showDevicePermission(boolean isDevicePermission);

    void showLocationPermission(boolean isLocationPermission);

    void showPermissionErrorMessage(CharSequence errorMessage);
}
