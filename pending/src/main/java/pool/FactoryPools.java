package pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pools.BoundedPool;
import pools.ObjectPool;

/**
 * Provides static methods to create bounded pools whose objects are built by a factory
 * and passed to a resetter when released.
 */
public final class FactoryPools {
    private static final PoolResetter<Object> NOOP_RESETTER = new PoolResetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    @SuppressWarnings("unchecked")
    private static <T extends Poolable> ObjectPool<T> createPool(ObjectPool<T> pool, PoolFactory<T> factory) {
        // The unchecked cast cannot fail at runtime, because the no-op resetter never reads or
        // returns its argument.
        final PoolResetter<T> noops = (PoolResetter<T>) (PoolResetter) NOOP_RESETTER;
        return newPool(pool, factory, noops);
    }

    private static <T> ObjectPool<T>
    newPool(ObjectPool<T> pool, PoolFactory<T> factory, PoolResetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    /**
     * Returns a new pool of lists that keeps at most 20 lists.
     * <p/>
     * <p>Lists are cleared with {@link List#clear()} when they are released to the pool.
     */
    public static <T> ObjectPool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Returns a new bounded pool of lists.
     * <p/>
     * <p>Lists are cleared with {@link List#clear()} when they are released to the pool.
     *
     * @param max The maximum number of objects the pool will accept.
     */
    public static <T> ObjectPool<List<T>> createListPool(int max) {
        return newPool(
                new BoundedPool<List<T>>(max),
                new PoolFactory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new PoolResetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        object.clear();
                    }
                }
        );
    }

    /**
     * Returns a new pool of size {@code max} that builds new instances with the given factory.
     * <p/>
     * <p>The tracker from {@link Poolable#getPoolTracker()} is marked when an object is acquired
     * from or released to the pool.
     *
     * @param max     The maximum number of objects the pool will accept.
     * @param factory The factory used to build new instances.
     */
    public static <T extends Poolable> ObjectPool<T>
    createBoundedPool(int max, PoolFactory<T> factory) {
        return createPool(new BoundedPool<T>(max), factory);
    }

    /**
     * Wraps a delegate pool: the delegate only stores instances, while this class creates new ones
     * on demand and resets them on release.
     */
    private static final class FactoryPool<T> implements ObjectPool<T> {
        private final ObjectPool<T> delegate;
        private final PoolFactory<T> factory;
        private final PoolResetter<T> resetter;

        FactoryPool(ObjectPool<T> delegate,
                    PoolFactory<T> factory,
                    PoolResetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The delegate returns null when it has nothing stored, so a fresh instance is created
            // instead of failing.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    new StringBuilder().append("Created new ").append(result.getClass());
                }
            }
            // Only Poolable objects have a tracker, so pooled lists pass through without any
            // marking.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolTracker().setRecycled(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The tracker is marked recycled before the reset runs, so the reset already sees the
            // released state.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolTracker().setRecycled(true);
            }
            // The reset runs even if the delegate then declines the instance, so a rejected list
            // is still cleared.
            resetter.reset(instance);
            // Returns whatever the delegate reports, which tells the caller whether the instance
            // was kept.
            return delegate.release(instance);
        }
    }

    /**
     * Factory used to create new instances for a pool.
     *
     * @param <T> The type of object that will be produced.
     */
    public interface PoolFactory<T> {
        /**
         * Return a new instance of the object this factory creates.
         */
        T create();
    }

    /**
     * Used to do some work before putting an instance into a pool. Often useful for things like
     * {@link List#clear()}.
     */
    public interface PoolResetter<T> {
        void reset(T object);
    }

    /**
     * An object whose tracker is marked when it enters or leaves a pool.
     */
    public interface Poolable {
        PriceViewHolder getPoolTracker();
    }
}
