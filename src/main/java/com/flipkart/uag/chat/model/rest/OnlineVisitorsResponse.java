/*
 * Response that lists the ids of online visitors as strings. The constructor supplies the list,
 * and the setter can replace it.
 */
package com.flipkart.uag.chat.model.rest;

import java.util.ArrayList;
import java.util.List;

public class OnlineVisitorsResponse {
    /**
     * The empty default is always overwritten by the only constructor, so passing null there
     * leaves this field null.
     */
    private List<String> onlineVisitors = new ArrayList<>();

    public OnlineVisitorsResponse(List<String> onlineVisitors) {
        this.onlineVisitors = onlineVisitors;
    }

    public List<String> getOnlineVisitors() {
        return onlineVisitors;
    }

    public void setOnlineVisitors(List<String> onlineVisitors) {
        this.onlineVisitors = onlineVisitors;
    }
}
