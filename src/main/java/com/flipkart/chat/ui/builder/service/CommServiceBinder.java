/*
 * The binder BaseCommService returns from onBind; it gives bound clients in the same process a
 * direct reference to the service.
 */
package com.flipkart.chat.ui.builder.service;

import android.os.Binder;

public class CommServiceBinder extends Binder {
    private final BaseCommService commService;

    public CommServiceBinder(BaseCommService commService) {
        this.commService = commService;
    }

    public BaseCommService getCommService() {
        return commService;
    }
}
