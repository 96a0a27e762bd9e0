/*
 * Maps int keys to object values in a chained hash table, using the key itself as each entry's
 * hash. Lookup, put and remove pick a bucket by clearing the key's sign bit and taking the
 * remainder by table length. put replaces the value of an existing key, or prepends a new entry
 * after first growing the table when the count has reached the threshold.
 */
package unnamed;

class IntHashMap
{
    private transient HashEntry table[];

    private transient int count;

    private int threshold;

    private float loadFactor;

//Constructors

    public IntHashMap(){
        // Capacity 20 with load factor 0.75 gives a threshold of 15.
        this(20, 0.75F);
    }

    public IntHashMap(int capacity){
        this(capacity, 0.75F);
    }

    public IntHashMap(int capacity, float loadFactor){
        if(capacity < 0)
            throw new IllegalArgumentException("Illegal Capacity: " + capacity);
        if(loadFactor <= 0.0F)
            throw new IllegalArgumentException("Illegal Load: " + loadFactor);
        // A capacity of 1 keeps the modulo from dividing by zero; its threshold is (int)0.75 = 0,
        // so the first put rehashes to capacity 3.
        if(capacity == 0)
            capacity = 1;
        this.loadFactor = loadFactor;
        table = new HashEntry[capacity];
        threshold = (int)(capacity * loadFactor);
    }

    public int size(){
        return count;
    }

    public boolean isEmpty(){
        return count == 0;
    }

    /**
     * Scans every bucket, so the cost grows with table length plus entry count; a null argument
     * throws.
     */
    public boolean contains(Object value){
        if(value == null)
            throw new NullPointerException();
        HashEntry tab[] = table;
        for(int i = tab.length ; i-- > 0 ;){
            for(HashEntry e = tab[i] ; e != null ; e = e.next)
                if (e.value.equals(value))
                    return true;

        }

        return false;
    }

    public boolean containsValue(Object value){
        return contains(value);
    }

    public boolean containsHash(int hash){
        HashEntry tab[] = table;
        // Masking keeps the index non-negative: key -5 becomes 2147483643, which is bucket 3 in a
        // table of 20.
        int index = (hash & 0x7fffffff) % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next){
            if (e.hash == hash)
                return true;
        }
        return false;
    }

    public Object get(int hash){
        HashEntry tab[] = table;
        int index = (hash & 0x7fffffff) % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next){
            if (e.hash == hash)
                return e.value;
        }
        return null;
    }

    protected void rehash()
    {
        int oldCapacity = table.length;
        HashEntry oldTable[] = table;
        // Capacity grows to 2n+1, so 20 becomes 41 with a threshold of 30.
        int newCapacity = oldCapacity * 2 + 1;
        HashEntry newTable[] = new HashEntry[newCapacity];
        threshold = (int)(newCapacity * loadFactor);
        table = newTable;
        // Entries are relinked at the front of their new buckets, which reverses chain order; keys
        // are unique, so order does not affect lookups.
        for(int i = oldCapacity; i-- > 0;)
        {
            for(HashEntry old = oldTable[i]; old != null;)
            {
                HashEntry e = old;
                old = old.next;
                int index = (e.hash & 0x7fffffff) % newCapacity;
                e.next = newTable[index];
                newTable[index] = e;
            }
        }
    }

// Adding an entry to a bucket at the front.

    public Object put(int hash, Object value){
        HashEntry tab[] = table;

        int index = (hash & 0x7fffffff) % tab.length;
        for (HashEntry e = tab[index]; e != null; e = e.next){
            if (e.hash == hash){
                Object old = e.value;
                e.value = value;
                return old;
            }
        }

        // Only new keys reach this check, so replacing a value never grows the table; at capacity
        // 20 the sixteenth new key triggers it (count 15 >= 15).
        if (count >= threshold){
            // Rehash the table if the threshold is exceeded
            rehash();

            tab = table;
            index = (hash & 0x7fffffff) % tab.length;
        }

        // Creates the new entry. Adds it in the front.
        HashEntry e = tab[index];
        tab[index] = new HashEntry(hash, hash, value, e);
        count++;
        return null;
    }

// Removes the entry with the given hash from its bucket.

    public Object remove(int hash)
    {
        HashEntry tab[] = table;
        int index = (hash & 0x7fffffff) % tab.length;
        HashEntry e = tab[index];
        for(HashEntry prev = null; e != null; e = e.next){
            if (e.hash == hash){
                if (prev != null)
                    prev.next = e.next;
                else
                    tab[index] = e.next;
                count--;
                Object oldValue = e.value;
                // Nulls the detached entry's value before returning the old one.
                e.value = null;
                return oldValue;
            }
            prev = e;
        }

        return null;
    }

    /**
     * Empties the buckets but keeps the current table length and threshold.
     */
    public synchronized void clear(){
        HashEntry tab[] = table;
        for(int index = tab.length; --index >= 0;){
            tab[index] = null;
        }
        count = 0;
    }
}
