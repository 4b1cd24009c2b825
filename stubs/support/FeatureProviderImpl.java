// Stands in for the React helper SDK's default feature provider (`support.FeatureProviderImpl`),
// which no registry serves. Plain stand-in: it offers no optional native features, so pages asking
// for one are told it is not available.
package support;

import java.util.Collections;
import java.util.Set;

import features.FeatureProvider;

public class FeatureProviderImpl implements FeatureProvider {
    @Override
    public Set<String> getAllAvailableFeatures() {
        return Collections.emptySet();
    }
}
