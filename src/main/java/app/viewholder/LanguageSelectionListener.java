/*
 * Callback interface reporting a chosen language by its list position.
 */
package app.viewholder;

public interface LanguageSelectionListener {

    void onLanguageSelected(int position);
}
