/*
 * Implemented by activities that can apply a Locale, optionally restarting, and that expose their
 * LocaleManager.
 */
package app.locale;

import java.util.Locale;

public interface LocaleHost {
    void updateLocale(Locale locale, boolean restart);

    LocaleManager getLocaleDelegate();
}
