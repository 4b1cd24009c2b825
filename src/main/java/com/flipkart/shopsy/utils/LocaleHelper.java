package com.flipkart.shopsy.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Helper to handle changing locale and persisting locale object
 */
public class LocaleHelper
{

	public static String getDeviceLanguage(Context context)
	{
		// Returns null until saveDeviceLanguage has stored a value.
		return getPrefs(context).getString("Locale.Helper.Device.Language", null);
	}

	/* This method is to get back the previous application language state once revert nudge is shown.*/
	public static String getPrevAppLanguageForRevertNudge(Context context)
	{
		return getPrefs(context).getString("Locale.Helper.Prev.Selected.Language", null);
	}

	public static String getSelectedLanguage(Context context)
	{
		// Both a missing value and a blank one come back as null, so callers check for null only.
		String selectedLanguage = getPrefs(context).getString("Locale.Helper.Selected.Language", "");
		if(TextUtils.isEmpty(selectedLanguage))
		{
			return null;
		}
		else
		{
			return selectedLanguage;
		}
	}

	private static SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences("LocaleHelperPreferences", Context.MODE_PRIVATE);
	}

	/**
	 * On API 24 and above the returned Context is a new one, so callers must use it in place of
	 * the one they passed in.
	 */
	public static Context onAttach(Context context)
	{
		String lang = getSelectedLanguage(context);
		return applyLanguage(context, lang);

	}

	public static void saveDeviceLanguage(Context context, String deviceLanguage)
	{
		getPrefs(context).edit().putString("Locale.Helper.Device.Language", deviceLanguage).apply();
	}

	public static void saveLocalePrefs(Context context, String deviceLanguage)
	{
		getPrefs(context).edit().putString("Locale.Helper.Selected.Language", deviceLanguage).apply();
	}

	public static void setKeyboardType(Context context, String type)
	{
		getPrefs(context).edit().putString("Locale.Helper.KeyboardType", type).apply();
	}

	/**
	 * Applies the given language, or the default locale when none is given.
	 */
	private static Context applyLanguage(Context context, String lang)
	{
		// With no saved language, the current default locale is applied. setLocale then stores its
		// language code as the selected one: with nothing saved and a default of hi_IN, "hi" is
		// written, and later calls read "hi".
		if(TextUtils.isEmpty(lang))
		{
			return setLocale(context, Locale.getDefault());
		}
		// Only a language code is used, so the resulting locale has no country part.
		Locale locale = new Locale(lang);
		return setLocale(context, locale);
	}

	public static void setDeviceLanguageChanged(Context context, boolean data)
	{
		// Within this helper, only updateDeviceLanguageProps sets this flag, and it always sets it
		// to true.
		getPrefs(context).edit().putBoolean("Locale.Helper.Is.Device.Language.Changed", data).apply();
	}

	public static boolean isDeviceLanguageChanged(Context context)
	{
		return getPrefs(context).getBoolean("Locale.Helper.Is.Device.Language.Changed", false);
	}

	public static String getKeyboardType(Context context)
	{
		return getPrefs(context).getString("Locale.Helper.KeyboardType", null);
	}

	@SuppressWarnings("SuspiciousNameCombination")
	public static Context setLocale(Context context, Locale locale)
	{
		// Every call overwrites the selected language before updating the configuration, including
		// calls made by onAttach with the default locale.
		saveLocalePrefs(context, locale.getLanguage());

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			return updateConfigurationApi24(context, locale);
		}
		else
		{
			return updateConfigurationLegacy(context, locale);
		}
	}

	/**
	 * This method sets previous application language to revert and used from nudge.
	 */
	public static void setPrevAppLanguageForRevertNudge(Context context, String prevSelectedLang)
	{
		getPrefs(context).edit().putString("Locale.Helper.Prev.Selected.Language", prevSelectedLang).apply();
	}

	@TargetApi(24)
	private static Context updateConfigurationApi24(Context context, Locale locale)
	{
		// Setting the process-wide default also changes locale-dependent formatting outside this
		// context.
		Locale.setDefault(locale);
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		configuration.setLayoutDirection(locale);
		// The caller gets a context built from the changed configuration and must use it for
		// resources in the new language.
		return context.createConfigurationContext(configuration);
	}

	@SuppressWarnings("deprecation")
	private static Context updateConfigurationLegacy(Context context, Locale locale)
	{
		Locale.setDefault(locale);

		Resources resources = context.getResources();

		// The configuration is changed in place on the existing resources, and the same context is
		// returned.
		if(resources != null)
		{
			Configuration configuration = resources.getConfiguration();
			configuration.locale = locale;
			configuration.setLayoutDirection(locale);
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
		return context;
	}

	public static void updateDeviceLanguageProps(Context context, String language)
	{
		// language must not be null, because equals is called on it. The first call, when nothing
		// is stored yet, counts as a change, since the stored value is null.
		if(!language.equals(getDeviceLanguage(context)))
		{
			setDeviceLanguageChanged(context, true);
			saveDeviceLanguage(context, language);
		}

	}

}
