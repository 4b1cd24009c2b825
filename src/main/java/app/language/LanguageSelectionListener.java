/*
 * Callback that reports a selected language by its int position.
 */
package app.language;

public interface LanguageSelectionListener {
    void onLanguageSelected(int position);
}
