/*
 * Footer model with a label, aspectText and four wrapped TitleText fields.
 */
package app.ui;

import wrapper.ValueWrapper;

public class FooterData extends BaseComponent {
    public String label;
    public ValueWrapper<TitleText> primary, secondary;

    public String aspectText;
    public ValueWrapper<TitleText> uploadImageNavigation;
    public ValueWrapper<TitleText> writeReviewNavigation;
}
