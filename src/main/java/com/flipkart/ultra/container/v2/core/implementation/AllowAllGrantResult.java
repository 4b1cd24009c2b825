/*
 * Reports a permission grant in which every requested scope counts as granted, together with the
 * grant token it was issued under; the result list is rebuilt on each call.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionResult;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;

import java.util.ArrayList;
import java.util.Collection;

public class AllowAllGrantResult implements GrantPermissionResult {
    private final Collection<Scope> scopes;
    private final String grantToken;
    public AllowAllGrantResult(Collection<Scope> scopes, String grantToken) {
        this.scopes = scopes;
        this.grantToken = grantToken;
    }

    public String getGrantToken() {
        return grantToken;
    }

    @Override
    public Collection<GrantResult> getResults() {
        // Makes one granted DefaultGrantResult per scope, so two scopes give two entries, both
        // with hasGranted true, and an empty collection gives an empty list.
        ArrayList<GrantResult> results = new ArrayList<>(scopes.size());
        for (Scope scope : scopes) {
            results.add(new DefaultGrantResult(scope, true));
        }
        return results;
    }
}
