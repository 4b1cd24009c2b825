/*
 * Lists chat domains, each paired with a string used to look the domain up from text.
 */
package com.flipkart.uag.chat.model;

public enum Domain {

    BUYER("buyer"),
    SELLER("seller"),
    BOT("bot"),
    BRAND("brand"),
    BRAND_EXPERT("brandExpert"),
    ASSISTANT("assistant"),
    CUSTOMER_SUPPORT("customerSupport");

    String pitstopURLString;

    Domain(String pitstopURLString) {
        this.pitstopURLString = pitstopURLString;
    }

    /**
     * Matches case-insensitively and returns null for an unknown or null string. For example,
     * "BRANDEXPERT" gives BRAND_EXPERT, but "brand_expert" gives null.
     */
    public static Domain getDomainGivenURLString(String pitstopURLString) {
        for (Domain domain : Domain.values()) {
            if (domain.getPitstopURLString().equalsIgnoreCase(pitstopURLString)) {
                return domain;
            }
        }
        return null;
    }

    public String getPitstopURLString() {
        return pitstopURLString;
    }
}
