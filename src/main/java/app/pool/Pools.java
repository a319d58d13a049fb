package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

/**
 * Helper class for creating pools of objects whose new instances are built by a factory.
 */
 public final class Pools {
    /**
     * Shared by every pool from createPool; with it, release stores the instance without changing
     * its state.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object instance) {
            // no-op
        }
    };




    public interface Factory<T> {
        /**
         * @return A new instance of the class managed by that factory.
         */
        T create();
    }

    /**
     * Pools flip the inPool flag of a Poolable's state on release and acquire.
     */
    public interface Poolable {
        PoolState getPoolState();
    }

    /**
     * Interface for resetting instances.
     *
     * @param <T> The resettable type.
     *
     */
    public interface Resetter<T> {
        /**
         * Resets an object before it enters the pool.
         *
         * @param instance the instance to reset.
         */
        void reset(T instance);
    }

    /**
     * Creates a synchronized {@link Pool} for {@link Poolable}s that marks whether each instance is in the pool.
     *
     * @param maxPoolSize The max pool size.
     * @param factory Creates new instances when the pool is empty.
     *
     * @param <T> The pooled type, need to inherit from Poolable.
     *
     * @return The instantiated pool.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pool<T> createPool(int maxPoolSize, Factory<T> factory) {
        // The raw Resetter type lets the Object resetter serve any T.
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<>(new SynchronizedPool<T>(maxPoolSize), factory, resetter);
    }

    /**
     * Implementation of {@link Pool} that creates missing instances with a factory and marks
     * {@link Poolable} instances as being in the pool or not.
     *
     * @param <T> The pooled type.
     */
    public static final class FactoryPool<T> implements Pool<T> {
        public final Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public FactoryPool(Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T instance) {

            // Poolable instances must return a PoolState.DefaultPoolState, or this cast throws.
            // The flag is set before reset and before the delegate stores the instance.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = true;
            }

            resetter.reset(instance);

            // False when the delegate is full; the instance is then dropped, though its flag
            // already reads true.
            return delegate.release(instance);
        }

        @Override
        public T acquire() {
            T instance = delegate.acquire();

            // A null from the delegate means the pool is empty, so the factory supplies a new
            // instance.
            if (instance == null) {
                instance = factory.create();

                // The check skips building the message unless verbose logging is on for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }

            }

            // Runs for reused and new instances alike, so every acquired Poolable reads as outside
            // the pool.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = false;
            }

            return instance;
        }
    }

}
