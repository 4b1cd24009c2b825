/*
 * Actions a bottom popup asks its container to perform: hiding itself or the keyboard, and
 * blocking the contact.
 */
package com.flipkart.chat.ui.builder.components;

public interface BottomPopupContainerListener
{
    void hideBottomContainer();
    void hideKeyboardView();
    void blockContactIfNotAlreadyBlocked();
}
