/*
 * Callback that LocaleManager invokes once an automatic app-language sync finishes or turns out to
 * be unnecessary.
 */
package app.locale;

public interface AutoLanguageSyncListener {
    void onAutoAppLanguageChangeSynced();
}
