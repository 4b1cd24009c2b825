/*
 * Contract for a form that draws its fields into a view and redraws them on request. It takes
 * per-type creators and a listener, and exposes the fields that had no creator along with the
 * per-field states it keeps.
 */
package com.flipkart.ultra.container.v2.ui.form;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.config.FormUIConfig;
import com.flipkart.ultra.container.v2.ui.form.creator.FormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.listener.FormCallbackListener;

import java.util.Collection;
import java.util.List;

public interface FormRenderer {
    void render();

    void refresh();

    void registerCreator(String type, FormInputViewCreator<?, ?, ?> creator);

    void setUIConfig(FormUIConfig config);

    void onAttach(FormCallbackListener listener);

    FormCallbackListener getListener();

    Collection<Scope> getMissingScopeCreators();

    List<ScopeFormRenderer.LocalState> getStates();
}
