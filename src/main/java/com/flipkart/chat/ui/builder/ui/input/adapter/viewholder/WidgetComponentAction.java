package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;

import java.util.List;

/**
 * The adapter sets the callback once when a holder is created and replaces the components on every
 * bind.
 */
public interface WidgetComponentAction {

    /**
     * To set the callback instance.
     */
    void setOnWidgetComponentCallback(WidgetActionCallback callback);

    /**
     * To set the WidgetComponents for a widget.
     */
    void setWidgetComponents(List<WidgetComponent> widgetComponents);
}
