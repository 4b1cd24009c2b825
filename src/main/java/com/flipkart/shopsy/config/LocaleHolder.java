package com.flipkart.shopsy.config;

import com.flipkart.mapi.model.sync.Locale;

/**
 * The locale the app config is requested and stored for.
 */
final class LocaleHolder {
    static Locale currentLocale = Locale.EN;

    private LocaleHolder() {
    }
}
