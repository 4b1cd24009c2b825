package com.flipkart.shopsy.wike.actions;

import com.flipkart.mapi.model.component.data.renderables.Action;
import com.flipkart.shopsy.wike.events.actions.ActionEvent;

/**
 * Distinct ActionEvent type that carries an Action for basket-add handling.
 */
public class BasketAddActionEvent extends ActionEvent {

    public BasketAddActionEvent(Action action) {
        super(action);
    }

}
