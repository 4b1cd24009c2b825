/*
 * Static helpers that filter scope and permission collections: picking scopes flagged dirty,
 * subtracting one scope collection from another, finding requested permissions with no matching
 * cached scope, and checking that every permission in a request is valid. Each filter builds and
 * returns a new list and does not modify its inputs.
 */
package com.flipkart.ultra.container.v2.helper;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScopeUtils {
    /**
     * Keeps the input order, and an empty input gives an empty list.
     */
    public static List<Scope> getDirtyScopes(Collection<Scope> scopes) {
        List<Scope> dirtyScopes = new ArrayList<>();
        for (Scope s : scopes) {
            if (s.isDirty) {
                dirtyScopes.add(s);
            }
        }
        return dirtyScopes;
    }

    /**
     * Keeps the order of allScopes, and membership uses scopes.contains, so the result follows
     * Scope's equality.
     */
    public static List<Scope> removeScopes(Collection<Scope> allScopes, Collection<Scope> scopes) {
        List<Scope> undecidedScopes = new ArrayList<>();
        for (Scope s : allScopes) {
            if (!scopes.contains(s)) {
                undecidedScopes.add(s);
            }
        }
        return undecidedScopes;
    }

    /**
     * A permission is legal when its identifier equals some cached scope's scope string. For
     * example, requested identifiers a and b with only a cached returns [b]. An empty cache
     * returns every requested permission.
     */
    public static List<AccessPermission> getIllegalRequestedPermissions(List<Scope> cachedScopes, Collection<AccessPermission> requested) {
        List<AccessPermission> illegalRequested = new ArrayList<>();
        for (AccessPermission a : requested) {
            boolean isLegal = false;
            for (Scope s : cachedScopes) {
                if (a.getIdentifier().equals(s.scope)) {
                    isLegal = true;
                    break;
                }
            }
            if (!isLegal) {
                illegalRequested.add(a);
            }
        }
        return illegalRequested;
    }

    /**
     * A null request is invalid, and a request with no permissions is valid. Otherwise the first
     * permission whose isValid is false ends the loop with false.
     */
    public static boolean isRequestValid(GrantPermissionRequest request) {
        if (request != null) {
            for (AccessPermission ac : request.getRequestedPermissions()) {
                if (!ac.isValid()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
