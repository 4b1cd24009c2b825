/*
 * Callback for a config read; LocaleManager also uses its onSuccess to signal that a language was
 * applied.
 */
package app.locale;

public interface ConfigReadCallback {
    void onSuccess();

    void onFailure();
}
