package country;

/**
 * A country of the mobile-number picker: its full and short names, its locale code and its
 * telephone code (without the plus).
 */
public class CountryCodeItem {
    private final String countryFullName;
    private final String countryShortName;
    private final String locale;
    private final String countryTelephonyCode;

    public CountryCodeItem(String countryFullName, String countryShortName, String locale, String countryTelephonyCode) {
        this.countryFullName = countryFullName;
        this.countryShortName = countryShortName;
        this.locale = locale;
        this.countryTelephonyCode = countryTelephonyCode;
    }

    public String getCountryFullName() {
        return countryFullName;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getLocale() {
        return locale;
    }

    public String getCountryTelephonyCode() {
        return countryTelephonyCode;
    }
}
