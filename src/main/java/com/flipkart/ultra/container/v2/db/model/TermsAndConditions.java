/*
 * Immutable pair of a title and its terms text; the constructor stores heading as title and
 * content as terms.
 */
package com.flipkart.ultra.container.v2.db.model;

public class TermsAndConditions {
    public TermsAndConditions(String heading, String content) {
        this.title = heading;
        this.terms = content;
    }

    public final String title;
    public final String terms;
}
