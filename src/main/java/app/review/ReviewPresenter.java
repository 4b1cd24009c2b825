/*
 * Contract for a review screen's presenter, which gets its ReviewView through setListener and
 * handles screen creation, uploads, permission clicks and results, and navigation to home, terms
 * and privacy.
 */
package app.review;

public interface ReviewPresenter {

    void setListener(ReviewView reviewView);

    void handleCreateView();

    void checkAndStartUpload();

    void continueReview();

    void fetchDetails();

    void handleRequestPermissionsResult(String[] permissions, int[] grantResults);

    void handleContactsAllowClicked();

    void handleSmsAllowClicked();

    void handlePhoneAllowClicked();

    void handleLocationAllowClicked();

    /**
     * Only the request code is passed, so no result code or data reaches the presenter.
     */
    void handleActivityResult(int requestCode);

    void redirectToHomePage();

    void openTnc();

    void openPrivacy();
}
