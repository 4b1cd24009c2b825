/*
 * Wraps a list of menu items under the JSON key menuList; the constructor and getter share one
 * list reference, with no copying or null checks.
 */
package com.flipkart.ultra.container.v2.db.model.menu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UltraMenuItemList {

    @SerializedName(value = "menuList")
    private List<UltraMenuItem> menuItemList;

    public UltraMenuItemList(List<UltraMenuItem> menuItemList){
        this.menuItemList = menuItemList;
    }

    public List<UltraMenuItem> getMenuItemList() {
        return menuItemList;
    }
}
