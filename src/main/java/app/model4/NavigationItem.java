/*
 * Navigation entry with a title and aspect text, plus four wrapped Text values for primary,
 * secondary, upload image and write review navigation.
 */
package app.model4;

import wrapper.ValueWrapper;

public class NavigationItem extends BaseModel {
    public String title;
    public ValueWrapper<Text> primary;
    public ValueWrapper<Text> secondary;

    public String aspectText;
    public ValueWrapper<Text> uploadImageNavigation;
    public ValueWrapper<Text> writeReviewNavigation;
}
