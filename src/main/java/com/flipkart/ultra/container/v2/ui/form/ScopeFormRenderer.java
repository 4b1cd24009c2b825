/*
 * Renders a list of Scope items into one container by passing each item to the creator registered
 * for its scope string. When no creator is registered, it uses a fallback creator and records the
 * item. Each item gets a LocalState holding the creator's state object and the view holder it last
 * returned, so later passes reuse both. refresh simply runs render again, and every pass ends by
 * notifying the listener, with a one-time first-render notice. Creators must be registered before
 * render for their items to use them.
 */
package com.flipkart.ultra.container.v2.ui.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.ui.form.config.FormUIConfig;
import com.flipkart.ultra.container.v2.ui.form.creator.FallbackFormViewCreator;
import com.flipkart.ultra.container.v2.ui.form.creator.FormInputViewCreator;
import com.flipkart.ultra.container.v2.ui.form.listener.FormCallbackListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ScopeFormRenderer implements FormRenderer {
    private final FormCallbackListener listener;
    private final Context context;
    private final LayoutInflater layoutInflater;
    private final List<Scope> formData;
    private final ViewGroup formContainer;
    /**
     * Keyed by the item's scope string; a later registration for the same type replaces the
     * earlier one.
     */
    private final HashMap<String, FormInputViewCreator<Scope, ?, FormViewHolder>> creators = new HashMap<>();
    private final HashMap<String, LocalState> states = new HashMap<>();
    /**
     * Items that lacked a registered creator at render time; being a set, an equal item rendered
     * again is not added twice.
     */
    private final HashSet<Scope> missingScopeCreators = new HashSet<>();
    private boolean isFirstRender = true;

    public ScopeFormRenderer(FormCallbackListener listener, Context context, LayoutInflater layoutInflater, List<Scope> formData, ViewGroup formContainer) {
        this.listener = listener;
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.formData = formData;
        this.formContainer = formContainer;
        this.onAttach(listener);
    }

    private LocalState createOrGetState(Scope item, FormInputViewCreator<Scope, ?, ?> creator) {
        // Items with the same title and scope share one state, e.g. title "Email" and scope
        // "email" both give key "Email:email". The creator's initial state is computed only the
        // first time a key is seen.
        String stateKey = item.title + ":" + item.scope;
        if (!states.containsKey(stateKey)) {
            Object state = creator.getInitialState(this, item);
            states.put(stateKey, new LocalState(state, item));
        }
        return states.get(stateKey);
    }

    private void onFirstRenderComplete() {
        listener.onFirstRender(this);
    }


    @SuppressWarnings("ConstantConditions")
    public class LocalState {
        private FormViewHolder viewHolder;
        private Object state;
        private Scope scope;

        public LocalState(Object state, Scope scope) {
            this.state = state;
            this.scope = scope;
        }

        public LocalState(FormViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public Scope getScope() {
            return scope;
        }

        public Object getState() {
            return state;
        }

        public FormViewHolder getViewHolder() {
            return viewHolder;
        }

        public void setScope(Scope scope) {
            this.scope = scope;
        }
    }

    /**
     * Reads each state's current view holder, so render must have run for every state first; the
     * result follows HashMap order, not form order.
     */
    public List<Scope> getCheckedScopes() {
        ArrayList<Scope> checked = new ArrayList<>();
        for (Map.Entry<String, LocalState> entry : states.entrySet()) {
            if (entry.getValue().viewHolder.isChecked()) {
                checked.add(entry.getValue().getScope());
            }
        }
        return checked;
    }

    public FormCallbackListener getListener() {
        return listener;
    }

    public Collection<Scope> getMissingScopeCreators() {
        return new ArrayList<>(missingScopeCreators);
    }

    @Override
    public List<LocalState> getStates() {
        return new ArrayList<>(states.values());
    }

    /**
     * Complement of getCheckedScopes over the same states.
     */
    public List<Scope> getUncheckedScopes() {
        ArrayList<Scope> unChecked = new ArrayList<>();
        for (Map.Entry<String, LocalState> entry : states.entrySet()) {
            if (!entry.getValue().viewHolder.isChecked()) {
                unChecked.add(entry.getValue().getScope());
            }
        }
        return unChecked;
    }

    @Override
    public void onAttach(FormCallbackListener listener) {

    }

    @Override
    public void refresh() {
        this.render();
    }

    @Override
    public void registerCreator(String type, FormInputViewCreator creator) {
        this.creators.put(type, creator);
    }

    @Override
    public void render() {
        for (int i = 0; i < formData.size(); i++) {
            Scope item = formData.get(i);
            FormInputViewCreator creator = creators.get(item.scope);
            if (creator == null) {
                missingScopeCreators.add(item);
                creator = new FallbackFormViewCreator(); // Fallback creator
            }
            LocalState localState = createOrGetState(item, creator);
            FormViewHolder oldViewHolder = localState.viewHolder;
            // Captured before the creator runs so that a newly created holder can be told apart
            // from a reused one.
            boolean isNullInViewHolder = localState.viewHolder == null;
            FormViewHolder viewHolder = creator.render(context, layoutInflater, this, item, localState.state, localState.viewHolder, formContainer);
            localState.viewHolder = viewHolder;
            // The container only changes when the holder is new or was replaced; a reused holder
            // keeps its view where it is.
            if (isNullInViewHolder || oldViewHolder != viewHolder) {
                // A replaced view goes back at the old view's index: for example, an old view at
                // index 2 is removed and the new one is added at 2. With no old view the index is
                // -1, and addView appends at the end.
                int index = isNullInViewHolder ? -1 : formContainer.indexOfChild(oldViewHolder.getItemView());
                if (index >= 0) {
                    formContainer.removeViewAt(index);
                }
                formContainer.addView(viewHolder.getItemView(), index);
            }
        }
        // onFirstRender fires once, after the first full pass and before onRender.
        if (isFirstRender) {
            onFirstRenderComplete();
            isFirstRender = false;
        }
        this.listener.onRender(this);
    }

    @Override
    public void setUIConfig(FormUIConfig config) {

    }
}
