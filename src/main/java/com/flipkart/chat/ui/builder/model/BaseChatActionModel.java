/*
 * Serializable holder for a single ChatAction. The action stays null when the no-argument
 * constructor is used, and subclasses add fields on top.
 */
package com.flipkart.chat.ui.builder.model;

import java.io.Serializable;

public class BaseChatActionModel implements Serializable
{
    ChatAction action;

    public BaseChatActionModel()
    {
    }

    public BaseChatActionModel(ChatAction action)
    {
        this.action = action;
    }

    public ChatAction getAction()
    {
        return action;
    }

    public void setAction(ChatAction action)
    {
        this.action = action;
    }
}
