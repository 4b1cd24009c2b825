/*
 * Gathers resource ids from this package's generated R class into static constants grouped by
 * resource kind, so other code can name them through one class. Each constant is the matching R
 * field under the same name. Renaming or removing a resource therefore means changing its constant
 * here too, or this class stops compiling.
 */
package com.flipkart.ultra.container.v2;

/**
 * The resources the container code names, taken from the generated R of this package.
 */
public final class AppResources {
    /**
     * These are view ids used by the form layouts, the offers container, the permission dialog and
     * the bottom sheet.
     */
    public static final class ViewIds {
        /**
         * This is the id that Material's bottom sheet dialog gives to its sheet view.
         */
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int form_base_checkbox = R.id.form_base_checkbox;
        public static final int form_base_container = R.id.form_base_container;
        public static final int form_base_edittext = R.id.form_base_edittext;
        public static final int form_base_edittext1 = R.id.form_base_edittext1;
        public static final int form_base_edittext2 = R.id.form_base_edittext2;
        public static final int form_base_edittext_layout = R.id.form_base_edittext_layout;
        public static final int form_base_edittext_layout1 = R.id.form_base_edittext_layout1;
        public static final int form_base_edittext_layout2 = R.id.form_base_edittext_layout2;
        public static final int form_base_save_button = R.id.form_base_save_button;
        public static final int form_progress_bar = R.id.form_progress_bar;
        public static final int form_radio_hint = R.id.form_radio_hint;
        public static final int form_simple_desc = R.id.form_simple_desc;
        public static final int form_simple_title = R.id.form_simple_title;
        public static final int form_verified_indicator = R.id.form_verified_indicator;
        public static final int offers_container = R.id.offers_container;
        public static final int permission_dialog_container = R.id.permission_dialog_container;
        public static final int radio_1 = R.id.radio_1;
        public static final int radio_2 = R.id.radio_2;
    }
    /**
     * These are layouts for the permission dialog, the form variants and the offers bottom sheet
     * container.
     */
    public static final class layout {
        public static final int dialog_permission = R.layout.dialog_permission;
        public static final int form_base = R.layout.form_base;
        public static final int form_double_edittext = R.layout.form_double_edittext;
        public static final int form_masked_edittext = R.layout.form_masked_edittext;
        public static final int form_radio = R.layout.form_radio;
        public static final int form_simple_edittext = R.layout.form_simple_edittext;
        public static final int form_simple_edittext_with_desc = R.layout.form_simple_edittext_with_desc;
        public static final int fragment_offers_bottomsheet_container = R.layout.fragment_offers_bottomsheet_container;
    }
    /**
     * These are theme attribute ids, resolved from the current theme rather than used as style ids
     * directly.
     */
    public static final class attr {
        public static final int permissionAskStyle = R.attr.permissionAskStyle;
        public static final int permissionEditorStyle = R.attr.permissionEditorStyle;
    }
    /**
     * This is an XML resource under res/xml, read by id.
     */
    public static final class xml {
        public static final int config_preferences = R.xml.config_preferences;
    }
}
