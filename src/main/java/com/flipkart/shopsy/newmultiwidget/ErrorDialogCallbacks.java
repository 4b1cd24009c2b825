/*
 * Declares two callbacks: one receives an error message string, the other dismisses a dialog.
 */
package com.flipkart.shopsy.newmultiwidget;

public interface ErrorDialogCallbacks {
    void showErrorMessage(String message);
    void dismissDialog();
}
