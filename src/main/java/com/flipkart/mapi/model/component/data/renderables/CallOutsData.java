/*
 * Holds an ordered list of call-out strings on top of BaseModel, whose inherited type field the
 * matching adapter requires.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;

import java.util.ArrayList;

public class CallOutsData extends BaseModel {
    public ArrayList<String> callOuts;

    public ArrayList<String> getCallOuts() {
        return callOuts;
    }

    public void setCallOuts(ArrayList<String> callOuts) {
        this.callOuts = callOuts;
    }

}
