/*
 * Controls a dialog from a widget: keyboard, dismissal and cancellability.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

public interface DialogController {
    void showKeyBoard();

    void dismissDialog();
    void dismissDialog(boolean closeAllTheDialogueBesides);

    void setCancellable(boolean cancellable);

}
