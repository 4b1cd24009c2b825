/*
 * Rewrites an ActivatedRoute in place so that grocery and marketplace pages open the right screen
 * type and bundle metadata. Routes with a URL and a screen type other than FILTERS are changed
 * only when they are CLP: they become REACT_MULTI_WIDGET, with either their existing path metadata
 * or default multiWidget values. All remaining routes that carry path metadata pick project,
 * screen and bundle values from grocery, hyperlocal or fk keys, based on the URL's "marketplace"
 * query parameter. The same route object is returned in every case.
 */
package com.flipkart.shopsy.utils;

import android.net.Uri;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import java.util.HashMap;
import java.util.Map;

public class MarketplaceFilterUtil
{

	public enum GroceryScreenName
	{
		/**
		 * Each constant carries its own name as its screenName string.
		 */
		ghp("ghp"), clp("clp"), all("all"), none("none");

		public final String screenName;

		GroceryScreenName(String screenName)
		{
			this.screenName = screenName;
		}
	}

	public static ActivatedRoute overrideRouteForGrocery(ActivatedRoute route, String screenName)
	{
		String url = route.getUrl();
		Map<String,String> urlMetaPath = new HashMap<>();

		/* NOT APPLIED TO THE FILTERS SCREEN */
		if(url!=null && route.getScreenType()!=null && !route.getScreenType().equals("FILTERS"))
		{
			// The existing path metadata is copied when present. Otherwise, default multiWidget
			// entries are built with the given screenName.
			if(route.getUrlMeta()!=null && route.getUrlMeta().getPathMeta()!=null)
			{
				urlMetaPath.putAll(route.getUrlMeta().getPathMeta());
			}
			else
			{
				urlMetaPath.put("projectName","multiWidget");
				urlMetaPath.put("bundleName","multiWidget");
				urlMetaPath.put("screenName",screenName);
			}

			//If URL is CLP we need to get multiWidget URL
			if(route.getScreenType().equalsIgnoreCase("CLP"))
			{
				route.setScreenType("REACT_MULTI_WIDGET");
				// When urlMeta is null, only the screen type changes and the built map is dropped.
				if(route.getUrlMeta()!=null)
				{
					route.getUrlMeta().setPathMeta(urlMetaPath);
				}
				return route;
			}
		}
		else if(route.getUrlMeta()!=null && route.getUrlMeta().getPathMeta()!=null)
		{
			Uri uri = url != null ? Uri.parse(url) : null;
			// The match is case-insensitive, so "?marketplace=grocery" selects the grocery
			// entries.
			String urlMarketPlace = uri != null ? uri.getQueryParameter("marketplace") : null;
			Map<String,String> pathMeta = route.getUrlMeta().getPathMeta();

			if(urlMarketPlace != null && urlMarketPlace.equalsIgnoreCase("GROCERY"))
			{
				route.setScreenType("FK_CROSS_PLATFORM");

				// The values are copied from the grocery-prefixed keys of the same map, and a
				// missing key writes null.
				pathMeta.put("projectName",pathMeta.get("groceryProjectName"));
				pathMeta.put("screenName",pathMeta.get("groceryScreenName"));
				pathMeta.put("bundleName",pathMeta.get("groceryBundleName"));
			}
			else if(urlMarketPlace != null && urlMarketPlace.equalsIgnoreCase("HYPERLOCAL"))
			{
				route.setScreenType("FK_CROSS_PLATFORM");

				pathMeta.put("projectName",pathMeta.get("hyperlocalProjectName"));
				pathMeta.put("screenName",pathMeta.get("hyperlocalScreenName"));
				pathMeta.put("bundleName",pathMeta.get("hyperlocalBundleName"));
			}
			else
			{
					/* ANY OTHER OR MISSING MARKETPLACE VALUE GIVES
					*  THE FK REACT NATIVE BUNDLE */
					route.setScreenType("REACT_MULTI_WIDGET");

					pathMeta.put("projectName",pathMeta.get("fkProjectName"));
					// screenName is cleared, so the fk bundle opens without a screen name.
					pathMeta.put("screenName",null);
					pathMeta.put("bundleName",pathMeta.get("fkBundleName"));
			}
		}

		return route;
	}

}
