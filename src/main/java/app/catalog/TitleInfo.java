/*
 * UI component carrying a title string, subtitle, structured titles and brand item group.
 */
package app.catalog;

import app.ui.BaseComponent;

import com.flipkart.rome.datatypes.response.product.Titles;

import app.data.collections.ItemGroup;

public class TitleInfo extends BaseComponent {

    public String titleText;
    public String subtitle;
    public Titles titles;
    public ItemGroup brandInfo;
}
