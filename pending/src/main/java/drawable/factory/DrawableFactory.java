/*
 * Builds a LayoutParamsAdapter from the dependencies given to initialize, then applies an optional
 * enabled flag. Callers run initialize first and then build. build passes the stored fields to
 * createAdapter, a protected hook that a subclass can override to build the adapter differently,
 * and sets enabled on whatever that hook returns. Each build call creates a new adapter from the
 * same stored values.
 */
package drawable.factory;

import app.cache.memory.SubPageResponseTypeAdapter;

import drawable.config.DrawableConfig;

import drawable.request.DrawableRequest;

import drawable.value.DrawableValue;

import android.content.res.Resources;

import cache.key.CacheKey;

import utils.ComplianceManager;
import utils.VarargArrayList;

import java.util.concurrent.Executor;

/**
 * A factory class for building {@link LayoutParamsAdapter} instances.
 */
public class DrawableFactory {
    private Resources resources;
    private DrawableConfig cacheConfig;
    private Executor executor;
    private DrawableRequest request;
    private VarargArrayList<DrawableRequest> dataSourceSupplier;
    private ComplianceManager<Boolean> enabledSupplier;
    private SubPageResponseTypeAdapter<CacheKey, DrawableValue> cache;

    /**
     * Only stores the references; if build runs before this, every argument to createAdapter is
     * null and setEnabled is never called.
     */
    public void initialize(
            Resources resources,
            DrawableConfig cacheConfig,
            DrawableRequest request,
            Executor executor,
            SubPageResponseTypeAdapter<CacheKey, DrawableValue> cache,
            VarargArrayList<DrawableRequest> dataSourceSupplier,
            ComplianceManager<Boolean> enabledSupplier) {
        this.resources = resources;
        this.cacheConfig = cacheConfig;
        this.request = request;
        this.executor = executor;
        this.cache = cache;
        this.dataSourceSupplier = dataSourceSupplier;
        this.enabledSupplier = enabledSupplier;
    }

    protected LayoutParamsAdapter createAdapter(Resources resources,
                                         DrawableConfig cacheConfig,
                                         DrawableRequest request,
                                         Executor executor,
                                         SubPageResponseTypeAdapter<CacheKey, DrawableValue> cache,
                                         VarargArrayList<DrawableRequest> dataSourceSupplier) {

        return new LayoutParamsAdapter(resources, cacheConfig, request, executor, cache, dataSourceSupplier);
    }

    public LayoutParamsAdapter build() {
        final LayoutParamsAdapter adapter = createAdapter(resources, cacheConfig, request, executor, cache, dataSourceSupplier);
        // The supplier is read on each build rather than at initialize, so the next adapter picks
        // up a later change in its value; with no supplier, setEnabled is skipped.
        if (enabledSupplier != null) {
            adapter.setEnabled(enabledSupplier.get());
        }
        return adapter;
    }
}
