/*
 * Maps scope names to lists of native permission strings in both directions: forward lookups read
 * the map directly, while reverse lookups scan every entry.
 */
package com.flipkart.ultra.container.v2.db.model;

import java.util.List;
import java.util.Map;

public class NativePermissionMapper {

    private Map<String, List<String>> scopeToPermissionMapper;

    public NativePermissionMapper(Map<String, List<String>> scopeToPermissionMapper) {
        this.scopeToPermissionMapper = scopeToPermissionMapper;
    }

    /**
     * Returns null when the scope is not a key in the map.
     */
    public List<String> getNativePermissionFromScope(String scope) {
        return scopeToPermissionMapper.get(scope);
    }

    public String getScopeFromNativePermission(String nativePermission) {
        String matchedScope = null;
        // The break leaves only the inner loop, so the scan goes on through later scopes; if a
        // permission is listed under several scopes, the last one in map iteration order wins, and
        // null is returned when none matches.
        for(Map.Entry<String, List<String>> eachScope: scopeToPermissionMapper.entrySet()) {
            for(String permission: eachScope.getValue()) {
                if(permission.equals(nativePermission)) {
                    matchedScope = eachScope.getKey();
                    break;
                }
            }
        }
        return matchedScope;
    }
}
