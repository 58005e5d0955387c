package app.util.hashset;

/**
 * A hash set using open addressing with linear probing. The table length is always a power of two.
 */
public final class OpenAddressSet<T> {
    private static final int INT_PHI = 0x9E3779B9;
    public final float loadFactor;     //fullness threshold of the set

    public int mask;
    public int size;                   //the number of objects in the set
    public int threshold;              //[capacity*loadFactor] when hit the set will reallocate
    public T[] table;


    /**
     * Create an OpenAddressSet with an initial capacity of 16
     */
    public OpenAddressSet() {
        loadFactor = 0.75f;
        // Capacity is rounded up to a power of two: numberOfLeadingZeros(15) is 28, so 1 <<
        // (32-28) gives 16.
        @SuppressWarnings("Length") int initialCapacity = 1 << (32-Integer.numberOfLeadingZeros(15));
        mask = initialCapacity-1;
        // With 16 slots the threshold is (int)(16*0.75) = 12.
        threshold = (int)(initialCapacity*loadFactor);
        //noinspection unchecked
        table = (T[]) new Object[initialCapacity];
    }

    /**
     * Add the specific object to this set
     * @param request the object to be added
     * @return true if the object wasn't already there and was added successfully.
     */
    @SuppressWarnings("all")
    public boolean add(T request) {
        T[] tab=table;
        int mask=this.mask;
        // The request must be non-null, because null marks an empty slot and calling hashCode on
        // it throws.
        int h = hash(request.hashCode());
        int j = h & mask; //slot index; the table length is a power of two

        T k = tab[j];
        if (k != null) {
            if ( k.equals(request)) return false;
            // Probing wraps through the mask and always reaches a null slot, since resizing keeps
            // size below the table length.
            for (;(k = tab[j = (j + 1) & mask]) != null;)
                if (k.equals(request))
                    return false;
        }
        tab[j]=request;
        // The 12th add into 16 slots triggers growth to 32 slots with a threshold of 24.
        if (++size >= threshold)
            resize();
        return true;
    }

    private void resize() {
        @SuppressWarnings("all") int newCapacity = table.length << 1;
        @SuppressWarnings("all") int newMask = newCapacity - 1;
        Object[] newTab = new Object[newCapacity];
        //rehash
        int i = table.length;
        // Scans backward and stops after size entries, so size must equal the number of non-null
        // slots.
        for (int j = size; j != 0; j--) {
            while (table[--i] == null);
            int pos = hash(table[i].hashCode()) & newMask;
            if (newTab[pos] != null) {
                do
                    pos = (pos + 1) & newMask;
                while (newTab[pos] != null);
            }
            newTab[pos] = table[i];
        }
        mask = newMask;
        threshold = (int)(newCapacity*loadFactor);
        //noinspection unchecked
        table = (T[])newTab;
    }
    public static int hash(int h) {
        h *= INT_PHI;
        // Folds the high half into the low bits, since only the low bits survive the mask.
        return h ^ (h >>> 16);
    }

    /**
     * Removes the object at the given slot, shifting following colliding entries back to close the gap.
     * @param slot the slot of the object in the set
     * @return always true
     */
    public boolean shiftDelete(int slot, T[] table, int mask) {
        // The slot must hold an entry, and table and mask must belong to this set.
        size--;
        while (true) {
            int next = (slot + 1) & mask;
            while (true) {
                T nextKey = table[next];
                if (nextKey == null) {
                    table[slot] = null;
                    return true;
                }
                int newSlot = hash(nextKey.hashCode()) & mask;
                // The entry moves into the gap only if its home slot is not cyclically within
                // (slot, next]; the second branch covers a probe run that wrapped past the end.
                if (slot <= next ? slot >= newSlot || newSlot > next : slot >= newSlot && newSlot > next) {
                    table[slot] = table[next];
                    slot = next;
                    break;
                }
                next = (next + 1) & mask;
            }
        }
    }
}
