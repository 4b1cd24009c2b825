/*
 * Component model holding a list of call-out strings, alongside the `type` it inherits from
 * BaseComponent; CallOutListTypeAdapter reads and writes it.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.ui.BaseComponent;

import java.util.ArrayList;

public class CallOutList extends BaseComponent {
    public ArrayList<String> callOuts;

    public ArrayList<String> getCallOuts() {
        return this.callOuts;
    }

    public void setCallOuts(ArrayList<String> callOuts) {
        this.callOuts = callOuts;
    }
}
