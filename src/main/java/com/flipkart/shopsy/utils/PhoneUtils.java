/*
 * Validates and formats phone numbers and emails, loads a country list, and creates the Google
 * credentials helper. Length limits come from the config manager: India limits apply after a "+91"
 * or "0091" prefix is removed, and other limits apply to any other number. getGoogleApiHelper
 * stores the Play Services check result in a static field on its first call.
 * readMobileDataCountriesFromJSONFile parses Countries.json into a map keyed by locale and also
 * publishes it in the static countriesByCode.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.flipkart.shopsy.init.FlipkartApplication;

import app.auth.GoogleApiHelper;
import country.CountryCodeItem;
import app.log.Logger2;
import com.google.android.gms.auth.api.Auth;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneUtils
{

	/**
	 * The value is null until the first check runs, and then holds that check's result for the
	 * life of the process.
	 */
	private static Boolean googleApiAvailable;
	private static CountryCodeItem defaultCountry = new CountryCodeItem("INDIA", "IN", "IN", "91");
	public static Map<String, CountryCodeItem> countriesByCode;

	/**
	 * Both bounds are inclusive: with a minimum and maximum of 10, only 10-character strings pass.
	 */
	private static boolean isLengthInRange(String s, int minLength, int maxLength)
	{
		return (s.length() >= minLength && s.length() <= maxLength);
	}

	public static CountryCodeItem getDefaultDeviceMobileDataCountry()
	{
		return defaultCountry;
	}

	public static GoogleApiHelper getGoogleApiHelper(androidx.fragment.app.FragmentActivity fragmentActivity)
	{
		// Once the flag is set, later calls skip the Play Services check and either build a helper
		// or return null.
		if(googleApiAvailable==null)
		{
			if(PlayServicesChecker.checkPlayServicesVersion(fragmentActivity, 10, 2)) {
				googleApiAvailable = true;
				return new GoogleApiHelper(fragmentActivity, Auth.CREDENTIALS_API);
			}
			googleApiAvailable = false;
		} else if(googleApiAvailable)
			return new GoogleApiHelper(fragmentActivity, Auth.CREDENTIALS_API);
		return null;
	}

	public static List<String> getPlusPrependedMobileNumbers(List<String> newUserids)
	{

		List<String> prefixedUserIds = new ArrayList<>(newUserids.size());

		for(String userId: newUserids)
		{
			// Emails and values that start with "+" after trimming stay as they are. Anything else
			// gets "+" in front of the untrimmed value, so "911234567890" becomes "+911234567890".
			if (!isValidEmail(userId) && !userId.trim().startsWith("+"))
			{
				prefixedUserIds.add("+" + userId);
			}
			else
			{
				prefixedUserIds.add(userId);
			}
		}

		return prefixedUserIds;
	}

	public static boolean isValidEmail(String email)
	{
		if(StringUtils.isNullOrEmpty(email))
			return false;
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean isValidIndiaMobileNumber(String s)
	{
		return isLengthInRange(s, FlipkartApplication.getConfigManager().getIndiaMobileNumberMinLength()
			, FlipkartApplication.getConfigManager().getIndiaMobileNumberMaxLength());
	}

	public static boolean isValidMobile(String phone)
	{
		if(TextUtils.isEmpty(phone)) return false;
		// The platform phone pattern must match before any length rule is applied.
		boolean check = Patterns.PHONE.matcher(phone).matches();

		if(check)
		{
			phone = phone.trim();
			if(phone.startsWith("+91"))
			{
				// Only the digits after the prefix are measured: "+911234567890" leaves
				// "1234567890", which is 10 characters.
				check = isValidIndiaMobileNumber(phone.substring(3));
			}
			else if(phone.startsWith("0091"))
			{
				check = isValidIndiaMobileNumber(phone.substring(4));
			}
			else
			{
				// Numbers without an India prefix are measured in full, including any leading "+"
				// or other country code.
				check = isLengthInRange(phone, FlipkartApplication.getConfigManager().getNonIndiaMobileNumberMinLength()
					, FlipkartApplication.getConfigManager().getNonIndiaMobileNumberMaxLength());
			}
		}
		return check;
	}

	public static String prefixCountryTelephonyCode(String number, CountryCodeItem countryCodeItem)
	{
		String numberTemp = number.trim();
		// A leading "00" international prefix becomes "+", so "0044123" gives "+44123". Otherwise,
		// the country code is prepended, so "12345" with code 91 gives "+9112345".
		if(numberTemp.startsWith("00"))
		{
            return numberTemp.replaceFirst("00","+");
		}
		else
		{
			return "+" + countryCodeItem.getCountryTelephonyCode() + numberTemp;
		}
	}


	public static Map<String, CountryCodeItem> readMobileDataCountriesFromJSONFile(Context context)
	{
		// LinkedHashMap keeps the order of the file. A repeated locale replaces the earlier
		// entry's value but keeps its first position.
		Map<String, CountryCodeItem> countriesByCode = new LinkedHashMap<>();
		try
		{
			String jsonFileStr = AppUiUtils.readConfigFromAssets("Countries.json", context);
			JSONObject jsonObject = new JSONObject(jsonFileStr);
			JSONArray countriesJsonArray = jsonObject.getJSONArray("countries");
			if(countriesJsonArray != null)
			{
				for(int i = 0; i < countriesJsonArray.length(); i++)
				{
					JSONObject countryJson = countriesJsonArray.optJSONObject(i);
					if(countryJson != null)
					{
						countriesByCode.put(countryJson.optString("locale"),
							new CountryCodeItem(countryJson.optString("fullCountryName"),
								countryJson.optString("shortCountryName"),
								countryJson.optString("locale"),
								countryJson.optString("countryTelephonyCode")));
					}
				}
			}
		}
		catch(Exception e)
		{
			// On any exception, the map keeps the entries parsed so far, and that partial map is
			// still published and returned.
			Logger2.error("JSONException","Error parsing Countries.json");
		}
		// The static map is replaced on every call.
		PhoneUtils.countriesByCode = countriesByCode;
		return countriesByCode;
	}

	public static void showLoginHints(GoogleApiHelper googleApiHelper, androidx.fragment.app.FragmentActivity fragmentActivity, boolean isRetry)
	{
		if (FlipkartApplication.getConfigManager().isEnableLoginHints())
		{
			googleApiHelper.fetchLoginHints(fragmentActivity, isRetry);
		}
	}
}
