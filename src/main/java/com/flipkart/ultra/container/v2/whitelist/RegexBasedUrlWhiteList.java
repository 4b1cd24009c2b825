package com.flipkart.ultra.container.v2.whitelist;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Permits the urls that the configured regular expression matches in whole. With no expression,
 * or one that does not compile, nothing is permitted.
 */
public class RegexBasedUrlWhiteList implements URLWhiteList {
    private final String title;
    private Pattern pattern;

    public RegexBasedUrlWhiteList(String title, String regex) {
        this.title = title;
        if (regex != null) {
            try {
                pattern = Pattern.compile(regex);
            } catch (PatternSyntaxException ignored) {
                // an invalid expression permits nothing
            }
        }
    }

    @Override
    public boolean isPermitted(String url) {
        return url != null && pattern != null && pattern.matcher(url).matches();
    }

    @Override
    public String getAccessDeniedMessage() {
        return (title != null ? title : "This app") + " cannot open this page";
    }
}
