package app.story2;

/**
 * Told when the user goes back from the first story page.
 */
public interface NoPreviousPageListener {

    void noPreviousPageToGo();
}
