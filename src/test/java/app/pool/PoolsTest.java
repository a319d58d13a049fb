/*
 * Checks a pool of size 2 made by Pools.createPool. Acquire builds a new object when the pool is
 * empty. Release stores up to the size and flags the object as in the pool. Acquire hands stored
 * objects back last in, first out, and clears the flag.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    public static class Pooled implements Pools.Poolable {
        public final PoolState.DefaultPoolState state = new PoolState.DefaultPoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void thePoolCreatesWhenEmptyReusesReleasedAndFlagsWhereEachIs() {
        int[] created = new int[1];
        Pool<Pooled> pool = Pools.createPool(2, () -> {
            created[0]++;
            return new Pooled();
        });
        Pooled first = pool.acquire();
        Pooled second = pool.acquire();
        Pooled third = pool.acquire();
        assertEquals(3, created[0]);
        assertFalse(first.state.inPool);

        assertTrue(pool.release(first));
        assertTrue(first.state.inPool);
        assertTrue(pool.release(second));
        assertFalse("a release past the pool's size is dropped", pool.release(third));

        // The last object released comes out first; second was released after first.
        assertSame(second, pool.acquire());
        assertFalse(second.state.inPool);
        assertSame(first, pool.acquire());
        pool.acquire();
        // Both stored objects are taken, so the next acquire builds a fourth.
        assertEquals(4, created[0]);
    }
}
