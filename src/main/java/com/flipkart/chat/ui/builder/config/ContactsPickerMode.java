/*
 * Lists the contact-picker presentations, each fixed at declaration with whether labels show on
 * selection; blocked contacts alone turn that flag off.
 */
package com.flipkart.chat.ui.builder.config;

/**
 * Defines the various ways the contact list be displayed/presented
 *
 */
public enum ContactsPickerMode {
    CONTACTS_ON_FLIPKART(true), CONTACTS_NOT_ON_FLIPKART(true), BLOCKED_CONTACTS(false);

    private boolean showLabelsOnSelection;

    ContactsPickerMode(boolean showLabelsOnSelection) {
        this.showLabelsOnSelection = showLabelsOnSelection;
    }

    public boolean isShowLabelsOnSelection() {
        return showLabelsOnSelection;
    }
}
