package app.review;

/**
 * Contract for an eligibility presenter; setListener supplies the EligibilityView it reports to.
 */
public interface EligibilityPresenter {

    void setListener(EligibilityView eligibilityView);

    void checkEligilityStatus();

    void redirectToHomePage();

    void openKnowMore();
}
