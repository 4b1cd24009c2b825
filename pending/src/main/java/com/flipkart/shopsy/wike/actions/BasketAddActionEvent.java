package com.flipkart.shopsy.wike.actions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.navigation.ActionEvent;

/**
 * Distinct ActionEvent type that carries an RenderableAction for basket-add handling.
 */
public class BasketAddActionEvent extends ActionEvent {

    public BasketAddActionEvent(RenderableAction action) {
        super(action);
    }

}
