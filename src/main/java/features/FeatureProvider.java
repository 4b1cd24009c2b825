package features;

import java.util.Set;

/**
 * Interfaz que entrega las Features disponibles.
 */
public interface FeatureProvider {
    /**
     * Returns feature names as strings; being a Set, it holds no duplicates.
     */
    Set<String> getAllAvailableFeatures();
}
