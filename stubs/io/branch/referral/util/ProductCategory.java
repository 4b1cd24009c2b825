// Stand-in for the Branch SDK's ProductCategory: the app's category names have no Branch category here.
package io.branch.referral.util;

public enum ProductCategory {
    ;

    public static ProductCategory getValue(String name) {
        for (ProductCategory category : values()) if (category.name().equalsIgnoreCase(name)) return category;
        return null;
    }
}
