package app.pool;

/**
 * The state a Poolable carries; the pools mark with it whether the instance is in the pool.
 */
public abstract class PoolState {

    public static final class DefaultPoolState extends PoolState {
        /**
         * True while the instance sits in the pool, and false again once it is acquired.
         */
        public boolean inPool;
    }
}
