/*
 * WebView helpers that inject an external script tag into the loaded page, classify URLs as
 * network or intent-scheme, and decide whether JavaScript is allowed by checking a URL's host
 * against a whitelist.
 */
package com.flipkart.ultra.container.v2.helper;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.flipkart.ultra.container.v2.whitelist.URLWhiteList;

public class WebViewUtils {

    public static void injectScript(WebView view, String url) {

        // A null or empty url injects nothing.
        if (!TextUtils.isEmpty(url)) {

            // Escape the url so it cannot leave the JavaScript string literal
            String escapedUrl = url.replace("\\", "\\\\").replace("'", "\\'");

            // Built as a javascript: URL so loadUrl runs it in the current page. The new script
            // element becomes the first child of head.
            String javascript =
                    "javascript:" +
                            "(function() { " +
                            "var fileref = document.createElement('script');" +
                            "fileref.setAttribute('type', 'text/javascript');" +
                            "fileref.setAttribute('src', '" + escapedUrl + "');" +
                            "var head = document.getElementsByTagName('head')[0];" +
                            "head.insertBefore(fileref, head.firstChild);" +
                            "})()";

            view.loadUrl(javascript);

        }

    }

    public static boolean isNetworkUrl(String url) {

        return URLUtil.isNetworkUrl(url);

    }

    public static boolean isIntentSchemaUrl(String url) {

        // Case-sensitive prefix test, and a null url throws NullPointerException.
        return url.startsWith("intent://");

    }

    public static boolean isPermittedHostForJs(URLWhiteList urlWhiteList, String url) {

        // Uri.parse gives a null host for relative or host-less strings, which leads to false
        // below.
        String host = Uri.parse(url).getHost();

        //noinspection SimplifiableIfStatement
        if (urlWhiteList != null && host != null) {
            // Only the host is checked, so the scheme, port and path do not affect the result.
            return urlWhiteList.isPermitted(host);
        } else {
            return false;
        }

    }

}
