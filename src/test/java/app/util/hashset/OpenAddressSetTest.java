/*
 * Tests OpenAddressSet through its package-visible table, mask, threshold and size. Adding refuses
 * duplicates and doubles the table at the threshold, and shiftDelete removes a key from a run of
 * colliding keys while the rest stay reachable.
 */
package app.util.hashset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpenAddressSetTest {

    /** A key whose hash is chosen, so that keys can be made to collide. */
    private static final class Key {
        final int id;
        final int hash;

        Key(int id, int hash) {
            this.id = id;
            this.hash = hash;
        }

        @Override
        public boolean equals(Object other) {
            // Equality looks at id alone while the hash is set freely, so distinct keys can share
            // one hash to force collisions.
            return other instanceof Key && ((Key) other).id == id;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

    /**
     * Scans the whole raw table and returns the slot holding an equal key, or -1 when none does.
     */
    private static int slotOf(OpenAddressSet<Object> set, Key key) {
        for (int slot = 0; slot < set.table.length; slot++) {
            if (key.equals(set.table[slot])) {
                return slot;
            }
        }
        return -1;
    }

    @Test
    public void addRefusesDuplicatesAndGrowsAtTheThreshold() {
        OpenAddressSet<Object> set = new OpenAddressSet<>();
        for (int i = 0; i < 11; i++) {
            assertTrue(set.add(i));
        }
        assertFalse(set.add(5));
        assertEquals(16, set.table.length);
        // Eleven distinct elements leave the default table at 16 slots; the twelfth doubles it to
        // 32, and the new threshold of 24 is three quarters of 32.
        assertTrue(set.add(11));
        assertEquals(32, set.table.length);
        assertEquals(24, set.threshold);
        assertEquals(12, set.size);
        // After the rehash every earlier element is still found, so each add returns false.
        for (int i = 0; i < 12; i++) {
            assertFalse(set.add(i));
        }
    }

    @Test
    public void shiftDeleteClosesTheGapInAProbeRun() {
        OpenAddressSet<Object> set = new OpenAddressSet<>();
        // Three keys share hash 42 and so form one probe run, while the fourth hashes elsewhere.
        Key first = new Key(1, 42);
        Key second = new Key(2, 42);
        Key third = new Key(3, 42);
        Key other = new Key(4, 7);
        set.add(first);
        set.add(second);
        set.add(third);
        set.add(other);
        int home = slotOf(set, first);
        // Deleting the run's first key moves each later key back one slot, the mask wrapping the
        // index at the table's end. Re-adding then shows the moved keys are still found and the
        // deleted one is gone.
        assertTrue(set.shiftDelete(home, set.table, set.mask));
        assertEquals(3, set.size);
        assertEquals(second, set.table[home]);
        assertEquals(third, set.table[(home + 1) & set.mask]);
        assertFalse(set.add(second));
        assertFalse(set.add(third));
        assertFalse(set.add(other));
        assertTrue(set.add(first));
    }
}
