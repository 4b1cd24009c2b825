/*
 * Holds a list of strings bound to the JSON key jsInterfaceWhitelist; the constructor stores the
 * given list and the getter returns that same reference, uncopied.
 */
package com.flipkart.ultra.container.v2.db.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JSInterfaceWhitelist {

    @SerializedName(value = "jsInterfaceWhitelist")
    private ArrayList<String> whitelist;

    public JSInterfaceWhitelist(ArrayList<String> list){
        this.whitelist = list;
    }

    public ArrayList<String> getWhitelist() {
        return whitelist;
    }

}
