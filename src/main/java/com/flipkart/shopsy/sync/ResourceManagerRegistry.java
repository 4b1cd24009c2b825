/*
 * Process-wide table that maps a resource type and locale pair to one ResourceManager. Each
 * manager must be registered before lookup, or getResourceManager throws
 * ResourceNotFoundException. Registering another manager with the same type and locale replaces
 * the earlier one.
 */
package com.flipkart.shopsy.sync;

import com.flipkart.mapi.model.sync.Locale;

import java.util.HashMap;

public class ResourceManagerRegistry {

    public static class ResourceNotFoundException extends Exception {
        public ResourceNotFoundException(String message) {
            super(message);
        }
    }

    private static ResourceManagerRegistry instance;

    private HashMap<String, ResourceManager> managers;

    private ResourceManagerRegistry() {
        managers = new HashMap<>();
    }

    /**
     * For example, type MESSAGE and locale EN give the key "MESSAGE|EN".
     */
    private String buildKey(ResourceType type, Locale locale) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(type.name());
        keyBuilder.append("|");
        keyBuilder.append(locale.name());
        return keyBuilder.toString();
    }

    /**
     * The single instance is created on the first call.
     */
    public static ResourceManagerRegistry getInstance() {
        if(instance == null) {
            instance = new ResourceManagerRegistry();
        }
        return instance;
    }

    public ResourceManager getResourceManager(ResourceType type, Locale locale) throws ResourceNotFoundException{
        ResourceManager result = managers.get(buildKey(type, locale));
        if(result == null) {
            throw new ResourceNotFoundException("Register resource before using it");
        }
        return result;
    }

    public void registerResourceManager(ResourceManager manager) {
        managers.put(buildKey(manager.getResourceManagerType(), manager.getResourceManagerLocale()), manager);
    }
}
