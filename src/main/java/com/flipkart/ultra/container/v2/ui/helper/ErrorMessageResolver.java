/*
 * Turns WebView failure codes into user-facing error text. Network errors map a WebViewClient
 * ERROR_ constant to one sentence behind a fixed prefix. SSL errors pick a sentence by SslError
 * code, add the certificate's validity dates or a common name where relevant, then wrap the result
 * with a prefix and the failing URL. Both methods are static and keep no state.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import android.net.http.SslError;
import android.webkit.WebViewClient;

/**
 * Helper class for deriving error messages from various error codes
 */
class ErrorMessageResolver {
    /**
     * Codes not listed below, including non-negative values, fall to the default sentence; for
     * example, WebViewClient.ERROR_TIMEOUT yields "There was an error in loading this page.
     * Connection timed out."
     */
    public static String fromNetworkErrorCode(int errorCode) {
        String errorSubtitle;

        switch (errorCode) {
            // ERROR_UNKNOWN has its own text, distinct from the default used for unlisted codes.
            case WebViewClient.ERROR_UNKNOWN:
                errorSubtitle = "Unknown error.";
                break;
            case WebViewClient.ERROR_HOST_LOOKUP:
                errorSubtitle = "Please check your internet connection and try again.";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
                errorSubtitle = "Unsupported authentication scheme (not basic or digest).";
                break;
            case WebViewClient.ERROR_AUTHENTICATION:
                errorSubtitle = "User authentication failed on server.";
                break;
            case WebViewClient.ERROR_PROXY_AUTHENTICATION:
                errorSubtitle = "User authentication failed on proxy.";
                break;
            case WebViewClient.ERROR_CONNECT:
                errorSubtitle = "Failed to connect to the server.";
                break;
            case WebViewClient.ERROR_IO:
                errorSubtitle = "Failed to read or write to the server.";
                break;
            case WebViewClient.ERROR_TIMEOUT:
                errorSubtitle = "Connection timed out.";
                break;
            case WebViewClient.ERROR_REDIRECT_LOOP:
                errorSubtitle = "Too many redirects.";
                break;
            case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                errorSubtitle = "Unsupported URI scheme.";
                break;
            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                errorSubtitle = "Failed to perform SSL handshake.";
                break;
            case WebViewClient.ERROR_BAD_URL:
                errorSubtitle = "Malformed URL.";
                break;
            case WebViewClient.ERROR_FILE:
                errorSubtitle = "Generic file error.";
                break;
            case WebViewClient.ERROR_FILE_NOT_FOUND:
                errorSubtitle = "File not found.";
                break;
            case WebViewClient.ERROR_TOO_MANY_REQUESTS:
                errorSubtitle = "Too many requests during this load.";
                break;
            default:
                errorSubtitle = "Unknown network error.";
                break;
        }

        // The prefix is added after the switch, so every branch, including the default, gets it.
        errorSubtitle = "There was an error in loading this page. " + errorSubtitle;
        return errorSubtitle;
    }

    /**
     * errorCode, not sslError, decides the branch, while sslError supplies the certificate and the
     * URL. sslError must be non-null, since getCertificate and getUrl are called on every path.
     */
    public static String fromSSLErrorCode(int errorCode, SslError sslError) {
        String errorSubtitle;
        // A missing certificate goes straight to the generic text, so no branch below reads fields
        // of a null certificate.
        if (sslError.getCertificate() == null) {
            errorSubtitle = "Generic SSL error.";
        } else {
            // The not-yet-valid, expired and date-invalid cases append "from - until" using the
            // certificate's two validity Dates in their default string form.
            if (errorCode == SslError.SSL_NOTYETVALID) {
                errorSubtitle = "The SSL certificate is not yet valid.\n\n"
                        + sslError.getCertificate().getValidNotBeforeDate()
                        + " - "
                        + sslError.getCertificate().getValidNotAfterDate();
            } else if (errorCode == SslError.SSL_EXPIRED) {
                errorSubtitle = "The SSL certificate has expired. \n\n" +
                        sslError.getCertificate().getValidNotBeforeDate() +
                        " - " +
                        sslError.getCertificate().getValidNotAfterDate();
            } else if (errorCode == SslError.SSL_IDMISMATCH) {
                // Appends the issued-to common name, after a single newline rather than the two
                // used by the date cases.
                errorSubtitle = "The SSL certificate has a hostname mismatch. \n"
                        + sslError.getCertificate().getIssuedTo().getCName();
            } else if (errorCode == SslError.SSL_UNTRUSTED) {
                // Appends the issuer's common name.
                errorSubtitle = "The SSL certificate's authority is not trusted. \n\n"
                        + sslError.getCertificate().getIssuedBy().getCName();
            } else if (errorCode == SslError.SSL_DATE_INVALID) {
                errorSubtitle = "The date of the SSL certificate is invalid.\n\n"
                        + sslError.getCertificate().getValidNotBeforeDate()
                        + " - "
                        + sslError.getCertificate().getValidNotAfterDate();
            } else if (errorCode == SslError.SSL_INVALID) {
                errorSubtitle = "SSL certificate generic error occurred.";
            } else {
                errorSubtitle = "Generic SSL error.";
            }
        }

        // For example, SSL_EXPIRED gives "Cannot load this page.", a blank line, "The SSL
        // certificate has expired." with the date range, a blank line, then the URL.
        errorSubtitle = "Cannot load this page.\n\n" + errorSubtitle + "\n\n" + sslError.getUrl();

        return errorSubtitle;
    }
}
