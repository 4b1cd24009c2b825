/*
 * Lets code get the host's CommService, or register to be told once it connects.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import com.flipkart.chat.ui.builder.service.BaseCommService;

public interface CommServiceHost {

    BaseCommService getHostCommService();

    interface CommServiceConnectedListener {
        void onCommServiceConnected(BaseCommService commService);
    }

    void setCommServiceConnectedListener(CommServiceConnectedListener listener);
}
