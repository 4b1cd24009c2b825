/*
 * Lets a widget dismiss its input dialog, optionally animated, show the keyboard and set
 * cancellability.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

public interface InputDialogController {

  void dismissDialog();

  void dismissDialog(boolean animate);

  void showKeyBoard();

  void setCancellable(boolean isChecked);

}
