/*
 * Receives the scopes chosen when the editor saves.
 */
package com.flipkart.ultra.container.v2.ui.fragment.listener;

import com.flipkart.ultra.container.v2.core.components.Scope;

import java.util.Collection;

public interface PermsEditorResultListener {
    void onSave(Collection<Scope> scopes);
}
