package app.review;

/**
 * Presenter for the review upload screen, reporting to a {@link ReviewUploadView}
 */
public interface ReviewUploadPresenter {
    /**
     * Set the listener or observer
     *
     * @param reviewUploadView listener
     */
    void setListener(ReviewUploadView reviewUploadView);

    /**
     * Handle Activity on create
     */
    void handleCreateView();

    /**
     * Handle Contacts permission allow click
     */
    void handleContactsAllowClicked();

    /**
     * Handle SMS permission allow click
     */
    void handleSmsAllowClicked();

    /**
     * Handle phone permission allow click
     */
    void handlePhoneAllowClicked();

    /**
     * Handle location permission allow click
     */
    void handleLocationAllowClicked();

    /**
     * Check and start content upload
     */
    void checkAndStartUpload();

    /**
     * Handle activity result
     *
     * @param requestCode result code for the event
     */
    void handleActivityResult(int requestCode);

    /**
     * Continue to review upload clicked
     */
    void continueReview();

    /**
     * Redirect to the home page
     */
    void redirectToHomePage();

    /**
     * Handle Tnc clicked
     */
    void openTnc();

    /**
     * Handle Privacy policy clicked
     */
    void openPrivacy();

    /**
     * Handle permissions result
     *
     * @param permissions request permissions
     * @param results     requested permissions results
     */
    void handleRequestPermissionsResult(String[] permissions, int[] results);

    /**
     * Fetch upload details
     */
    void fetchDetails();
}
