/*
 * Declares conversions between requested access permissions and scopes for the permission UI, such
 * as picking scopes for the allow/deny sheet and the editor, and building display strings. Only
 * signatures are declared here; implementations decide the behavior.
 */
package com.flipkart.ultra.container.v2.ui.helper;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;

import java.util.Collection;
import java.util.List;

public interface ScopeUIMassager {
    String collapseToString(Scope[] scopes);

    /**
     * Takes the requested permissions together with scopes that failed to be granted, and returns
     * the scopes to present.
     */
    List<Scope> convertPermissionsToScopes(Collection<AccessPermission> scopeRequests, List<Scope> grantFailedScopes);

    String generateDegradeMessage(String message, String degradeAllowMessage);

    List<Scope> scopesAlreadyGranted(List<Scope> currentResults);

    List<Scope> allScopesToShowForEditor(List<Scope> allScopes, Collection<AccessPermission> scopeRequests);

    List<Scope> editableScopesToShowForEditor(List<Scope> allScopes, Collection<AccessPermission> scopeRequests);

    List<Scope> scopesToShowForAllowDeny(List<Scope> results, Collection<AccessPermission> requestedScopes);

    String getPermissionText(String descriptionType, String accessLevel, String fallBackText);
}
